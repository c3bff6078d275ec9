package com.peldania.lib_http.entities

import com.squareup.moshi.Json as FieldName

data class ActiveBean(
    @FieldName(name = "devId") val devId: Long,
    @FieldName(name = "alarmId") val alarmId: String,
    @FieldName(name = "alarmType") val alarmType: Long,
    @FieldName(name = "startTime") val startTime: Long,
    @FieldName(name = "endTime") val endTime: Long,
    @FieldName(name = "duration") val duration: Int,
    @FieldName(name = "imgUrl") val imgUrl: String?,
    @FieldName(name = "thumbUrlSuffix") val thumbUrlSuffix: String,
    @FieldName(name = "almEvts") val almEvts: List<EventDetail>?,
    @FieldName(name = "faceIds") val faceIds: List<Long>?
)
