package com.gw.cp_msg.entity.http

import com.squareup.moshi.Json

data class UserMessageListBean(
    @Json(name = "msgId") var msgId: Long = 0,
    @Json(name = "tag") var tag: String? = null,
    @Json(name = "deviceId") var deviceId: String? = null,
    @Json(name = "url") var url: String? = null,
    @Json(name = "createTime") var createTime: Long = 0,
    @Json(name = "expireTime") var expireTime: Long = 0,
    @Json(name = "status") var status: String? = null
)
