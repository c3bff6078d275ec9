/*
 * Pairs a drawable resource fallback with an optional image path to load.
 */
package com.landalia.widget_common.widget

import androidx.annotation.DrawableRes

data class AnimalHeadImg(
    @DrawableRes val def: Int,
    val path: String? = null
)
