package com.gw.cp_msg.entity.http

import com.squareup.moshi.Json as b_2
import com.landalia.lib_json_kit.IJsonEntity

/**
 * noticeList is nullable, so handle null as well as an empty list.
 */
data class NoticeList(@b_2(name = "list") val noticeList: List<Notice>?) :
    IJsonEntity
