/*
 * Guide entry pairing a string resource and a drawable resource with show and click callbacks;
 * click defaults to a no-op.
 */
package com.landalia.impl_monitor.entity

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class TextImgGuideItem(
    @StringRes val text:Int,
    @DrawableRes val img:Int,
    val onShow: () -> Unit,
    val onClick: () -> Unit = {},
)
