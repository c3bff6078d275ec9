/*
 * Moshi-mapped notice record; every field has a default, so it can be built with no arguments.
 */
package com.gw.cp_msg.entity.http

import com.squareup.moshi.Json

data class NoticeEntity(
    @Json(name = "tag") var tag: String? = null,
    @Json(name = "url") var url: String? = null,
    @Json(name = "iconUrl") var iconUrl: String? = null,
    @Json(name = "title") var title: String? = null,
    @Json(name = "showOpt") var showOpt: Int = 0,
    val isHaveShow: Boolean = false
)
