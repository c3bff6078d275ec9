/*
 * Mutable value holder for x/y coordinates, an electronic zoom factor and three flags, all
 * defaulting to zero or false.
 */
package com.gw.player.entity

data class PtzCoord(var x: Long = 0,
                    var y: Long = 0,
                    var electronicZoom:Float = 0f,
                    var showKeyZone:Boolean = false,
                    var withPtz:Boolean = false,
                    var ptzMove:Boolean = false)
