/*
 * Mutable detection settings: enabled by default, with interval and targetHost zero.
 */
package com.gw.player.kits

data class DetectConfig(
    var enable: Boolean = true,
    var interval: Long = 0,
    var targetHost: Long = 0,
)
