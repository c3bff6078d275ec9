package com.peldania.lib_http.entities

import com.squareup.moshi.Json

/**
 * 报警详情
 */
data class AlarmInfo(
    @Json(name = "alarmId") val alarmId: String?,
    @Json(name = "deviceId") val deviceId: Long?,
    @Json(name = "alarmTime") val alarmTime: Long?,
    @Json(name = "imgUrl") val imgUrl: String?
)
