package com.peldelia.iotplugin.entity

/**
 * 省级
 */
data class PosProvince(
    var name: String,
    var city: List<PosCity> = arrayListOf()
)
