/*
 * Holds two integer settings and a mutable face id list that starts empty.
 */
package com.peldelia.iotplugin.entity

data class AiVipData(
    var autoAnalysis: Int,
    var push: Int,
    var pushFaceId: MutableList<Long> = ArrayList()
)
