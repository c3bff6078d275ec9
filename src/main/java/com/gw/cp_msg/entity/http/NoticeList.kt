/*
 * Wraps the JSON "list" array of Notice items; the list may be null.
 */
package com.gw.cp_msg.entity.http

import com.squareup.moshi.Json
import com.landalia.lib_json_kit.IJsonEntity

data class NoticeList(@Json(name = "list") val noticeList: List<Notice>?) :
    IJsonEntity
