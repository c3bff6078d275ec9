/*
 * Describes one face entry by its numeric id, mark name, status and icon address.
 */
package com.peldelia.iotplugin.entity

data class AiAnalysisDataAiFace(
    var faceId: Long,
    var markName: String,
    var status: Int,
    var iconUrl: String  // 头像地址
)
