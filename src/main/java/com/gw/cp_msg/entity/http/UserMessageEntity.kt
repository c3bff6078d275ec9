package com.gw.cp_msg.entity.http

import com.squareup.moshi.Json

/**
 * 外壳
 */
data class UserMessageEntity(
    @Json(name = "data")
    var message: UserMessageData? = null
)
