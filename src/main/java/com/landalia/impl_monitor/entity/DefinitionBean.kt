package com.landalia.impl_monitor.entity

import androidx.annotation.DrawableRes

/**
 * Wraps a single definition value so it travels as one object.
 */
data class DefinitionBean(
    var definition: Int = 0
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
