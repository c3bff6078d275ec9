package com.gw.cp_msg.entity.http

import com.squareup.moshi.Json as b_2

/**
 * 列表最外层类
 */
data class UserMessageData(
    @b_2(name = "list")
    var list: List<UserMessageListBean>? = null,
    @b_2(name = "end")
    var end: Boolean = false//是否已到最后一页
)
