package com.gw.component_push.entity

import com.squareup.moshi.Json as b_2

data class AlarmPushEntity(
    @b_2(name = "DevId") val deviceId: Long,
    @b_2(name = "EvtId") val evtId: String,
    @b_2(name = "TrgTime") val trgTime: Long,
    @b_2(name = "TrgType") val trgType: Int,
)
