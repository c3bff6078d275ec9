package com.gw.cp_msg.entity.http

import com.squareup.moshi.Json

/**
 * 列表最外层类
 */
data class UserMessageData(
    @Json(name = "list")
    var list: List<UserMessageListBean>? = null,
    @Json(name = "end")
    var end: Boolean = false//是否已到最后一页
)
