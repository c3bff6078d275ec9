/*
 * Holds one alarm activity of a device, read through Moshi's Json names: alarm id and type, start
 * and end time, duration and image references.
 */
package com.peldania.lib_http.entities

import com.squareup.moshi.Json

/**
 * imgUrl, almEvts and faceIds are nullable, so callers must handle null; the other fields are not.
 */
data class ActiveBean(
    @Json(name = "devId") val devId: Long,
    @Json(name = "alarmId") val alarmId: String,
    @Json(name = "alarmType") val alarmType: Long,
    @Json(name = "startTime") val startTime: Long,
    @Json(name = "endTime") val endTime: Long,
    @Json(name = "duration") val duration: Int,
    @Json(name = "imgUrl") val imgUrl: String?,
    @Json(name = "thumbUrlSuffix") val thumbUrlSuffix: String,
    @Json(name = "almEvts") val almEvts: List<EventDetail>?,
    @Json(name = "faceIds") val faceIds: List<Long>?
)
