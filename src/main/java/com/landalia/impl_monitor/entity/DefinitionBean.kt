package com.landalia.impl_monitor.entity

import androidx.annotation.DrawableRes

/**
 * Wraps a definition value, and whether the user chose it, so they travel as one object.
 */
data class DefinitionBean(
    var definition: Int = 0,
    var changeByUser: Boolean = false
) {
    /** Shown as the chosen definition. */
    var select: Boolean = false

    /** Name shown for the definition. */
    var text: String = ""

    /** Icon shown at the right of the name. */
    @DrawableRes
    var rightIconRes: Int = 0

    fun setRightIcon(@DrawableRes res: Int) {
        rightIconRes = res
    }
}
