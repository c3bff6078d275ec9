/*
 * Bundles a menu item's position, view, PlayBarMenu data, screen coordinates and size into one
 * value.
 */
package com.landalia.impl_cloud_smartguard.entities

import android.view.View

data class FunctionMenuChangeBean(
    val position: Int,
    val view: View,
    val data: PlayBarMenu,
    val x: Float,
    val y: Float,
    val width: Int,
    val height: Int
)
