/*
 * Moshi maps the JSON keys DevId, EvtId, TrgTime and TrgType onto these camel-case fields.
 */
package com.gw.component_push.entity

import com.squareup.moshi.Json

data class AlarmPushEntity(
    @Json(name = "DevId") val deviceId: Long,
    @Json(name = "EvtId") val evtId: String,
    @Json(name = "TrgTime") val trgTime: Long,
    @Json(name = "TrgType") val trgType: Int,
)
