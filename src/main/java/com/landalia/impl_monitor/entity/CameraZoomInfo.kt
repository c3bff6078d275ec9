/*
 * Immutable zoom state of one device camera: range, current value, type, label visibility.
 */
package com.landalia.impl_monitor.entity

data class CameraZoomInfo(
    val deviceId: String,
    val camId: Int,
    val minZoom: Float,
    val maxZoom: Float,
    val currentZoom: Float,
    val type: ZoomType,
    val showZoomTxt: Boolean
)
