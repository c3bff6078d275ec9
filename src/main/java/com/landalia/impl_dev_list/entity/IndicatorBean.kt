/*
 * Holds whether one indicator is selected, unselected by default.
 */
package com.landalia.impl_dev_list.entity

data class IndicatorBean(
    val selected: Boolean = false,
)
