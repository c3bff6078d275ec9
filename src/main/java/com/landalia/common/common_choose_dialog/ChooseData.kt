/*
 * Holds one row of a choice list: its title, an optional explanation, a selection flag, optional
 * colour, size and image resources, and a free tag.
 */
package com.landalia.common.common_choose_dialog

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

data class ChooseData(
    var itemTitle: String = "",
    var itemExplain: String? = null,
    var selected: Boolean = false,
    @ColorRes var titleColor: Int? = null,
    @ColorRes var explainColor: Int? = null,
    var titleSize: Int? = null,
    var explainSize: Int? = null,
    @DrawableRes var selectImgRes: Int? = null,
    var tag: Any? = null
)
