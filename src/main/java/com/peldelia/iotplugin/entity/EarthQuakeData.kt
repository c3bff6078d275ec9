/*
 * Pairs an integer enable value with a position string; equality compares both.
 */
package com.peldelia.iotplugin.entity

data class EarthQuakeData(
    var enable:Int,
    var position:String
)
