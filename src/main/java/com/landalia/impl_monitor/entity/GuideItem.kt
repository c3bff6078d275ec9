/*
 * Guide text with show, condition and click callbacks; click does nothing by default.
 */
package com.landalia.impl_monitor.entity

data class GuideItem(
    val desc: String,
    val show: (() -> Unit),
    val condition: (() -> Boolean),
    val onClick: (() -> Unit) = {}
)
