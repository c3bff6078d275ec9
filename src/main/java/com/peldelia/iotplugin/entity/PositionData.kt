package com.peldelia.iotplugin.entity

/**
 * 国家，采用集合形式
 */
data class PositionData(
    var province: List<PosProvince> = arrayListOf()
)
