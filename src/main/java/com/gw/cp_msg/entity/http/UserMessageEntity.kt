package com.gw.cp_msg.entity.http

import com.squareup.moshi.Json as b_2

/**
 * 外壳
 */
data class UserMessageEntity(
    @b_2(name = "data")
    var message: UserMessageData? = null
)
