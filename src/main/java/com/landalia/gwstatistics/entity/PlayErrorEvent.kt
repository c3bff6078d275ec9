/*
 * Records a cloud playback error as an event: the raw userInfo JSON text is parsed once, on first
 * use, and its errorType, errorCode, msg and url values are copied into required serialized
 * fields, while userInfo itself is left out of serialization.
 */
package com.landalia.gwstatistics.entity

import com.landalia.gwstatistics.constant.LogLevel
import com.landalia.gwstatistics.platform
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

@Serializable
data class PlayErrorEvent(
    override var time: Long,
    override val did: String,
    @Transient
    val userInfo: String = "" //{"url":"158788754587879.mp4","errorType":1,"errorCode":"","msg":"timeout","req_times":3,"last_used":3}
) : Event(
    evtId = EventId.CLOUD_PLAYBACK_ERROR,
    time = time,
    did = did
) {
    /**
     * Declared before the fields that read it, because initializers run in declaration order and
     * this delegate must exist before they use it.
     */
    private val userInfoJson by lazy {
        return@lazy try {
            Json.parseToJsonElement(userInfo)
        } catch (e: Exception) {
            platform.log(LogLevel.ERROR, "PlayErrorEvent", "parseToJsonElement error:$e")
            // Bad input, such as the empty default, yields an empty object, so every lookup misses
            // and the fields fall back to 0 or an empty string.
            Json.parseToJsonElement("{}")
        }.jsonObject
    }

    // Fields taken from userInfo when built, and serialized in its place
    @Required
    val errType: Int = userInfoJson["errorType"]?.jsonPrimitive?.intOrNull ?: 0

    @Required
    val errCode: String = userInfoJson["errorCode"]?.jsonPrimitive?.contentOrNull ?: ""

    @Required
    val msg: String = userInfoJson["msg"]?.jsonPrimitive?.contentOrNull ?: ""

    @Required
    val url: String = userInfoJson["url"]?.jsonPrimitive?.contentOrNull ?: ""
}
