package com.gw.cp_msg.entity.http

import com.squareup.moshi.Json as b_2

/**
 * isHaveShow is the only val and the only field without a name annotation.
 */
data class NoticeEntity(
    @b_2(name = "tag") var tag: String? = null,
    @b_2(name = "url") var url: String? = null,
    @b_2(name = "iconUrl") var iconUrl: String? = null,
    @b_2(name = "title") var title: String? = null,
    @b_2(name = "showOpt") var showOpt: Int = 0,
    val isHaveShow: Boolean = false
)
