package com.gw.cp_msg.entity.http

import com.squareup.moshi.Json

data class Notice(
    @Json(name = "tag") val tag: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "url") val url: String? = null,
    @Json(name = "picUrl") val picUrl: String? = null,
    @Json(name = "iconUrl") val iconUrl: String? = null,
    @Json(name = "noticeTag") val noticeTag: String? = null,
    @Json(name = "showOpt") val showOpt: Int = 0
)
