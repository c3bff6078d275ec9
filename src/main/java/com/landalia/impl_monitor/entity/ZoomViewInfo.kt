/*
 * Immutable zoom update: camera, progress value, touch-up flag and display kind.
 */
package com.landalia.impl_monitor.entity

data class ZoomViewInfo(
    val touchUp: Boolean,
    val camId: Int,
    val progress: Int,
    val infoType: ZoomInfoType
)
