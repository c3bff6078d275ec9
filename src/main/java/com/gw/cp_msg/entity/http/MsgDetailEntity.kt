package com.gw.cp_msg.entity.http

import com.squareup.moshi.Json
import java.io.Serializable

/**
 * One message, or one message category of the message center with its unread count.
 */
data class MsgDetailEntity(
    @Json(name = "id") var id: Long = 0,
    @Json(name = "tag") var tag: String? = null,
    @Json(name = "deviceId") var deviceId: Long = 0,
    @Json(name = "type") var type: Int = 0,
    @Json(name = "title") var title: String? = null,
    @Json(name = "body") var body: String? = null,
    @Json(name = "time") var time: Long = 0,
    @Json(name = "redirectUrl") var redirectUrl: String? = null,
    @Json(name = "unReadCount") var unReadCount: Int? = null
) : Serializable
