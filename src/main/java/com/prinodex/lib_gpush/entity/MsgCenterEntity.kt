/*
 * Maps a message-center payload from JSON through Gson. showOption, topic and type are private, so
 * other code can read only url, tag and title, and only url may be null.
 */
package com.prinodex.lib_gpush.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity

@Keep
data class MsgCenterEntity(
    @SerializedName("url")
    val url: String?,
    @SerializedName("showOption")
    private val showOption: String,
    @SerializedName("topic")
    private val topic: String,
    @SerializedName("tag")
    val tag: String,
    @SerializedName("type")
    private val type: Int,
    @SerializedName("title")
    val title: String
) : IJsonEntity
