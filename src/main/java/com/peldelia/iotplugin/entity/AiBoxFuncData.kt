/*
 * Describes one function by its name, bit seat and VIP type, all mutable.
 */
package com.peldelia.iotplugin.entity

data class AiBoxFuncData(
    var name: String,
    var bitSeat: Int,
    var vipType: Int
)
