/*
 * Pairs a click kind with the integer handle of its view.
 */
package com.landalia.impl_cloud_smartguard.entities

data class ClickEvent(
    val clickType: ClickType,
    val viewHandle: Int
)
