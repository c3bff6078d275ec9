/*
 * Tracked object's box as percent-based position and size, with id, type and a stream index
 * defaulting to 0.
 */
package com.landalia.impl_monitor.entity

data class TrackedObjInfo(
    val id:Int,
    val xPercent:Float,
    val yPercent:Float,
    val widthPercent:Float,
    val heightPercent:Float,
    val streamIndex:Int = 0,
    val type:Int,
)
