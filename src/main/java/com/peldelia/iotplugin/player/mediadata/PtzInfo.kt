/*
 * Mutable value type for an x/y point, an electronic zoom factor and two flags.
 */
package com.peldelia.iotplugin.player.mediadata

data class PtzInfo(
    var x: Int = 0,
    var y: Int = 0,
    var electronicZoom: Float = 0f,
    var showKeyZone: Boolean = false,  // 用于当前点位移动是否显示移动效果
    var withPtz: Boolean = false
)
