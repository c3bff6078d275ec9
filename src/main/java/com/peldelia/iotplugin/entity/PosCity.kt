package com.peldelia.iotplugin.entity

/**
 * 市级
 */
data class PosCity(
    var name: String,
    var county: List<String> = arrayListOf()
)
