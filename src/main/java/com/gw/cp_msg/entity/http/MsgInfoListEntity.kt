package com.gw.cp_msg.entity.http

import com.squareup.moshi.Json

data class MsgInfoListEntity(
    @Json(name = "list") val list: List<MsgDetailEntity>? = null
)
