/*
 * Message-center push payload parsed from JSON, where each property maps to the JSON key of the
 * same name and url is the only nullable field.
 */
package com.landalia.compo_api_push.entity

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity

data class MsgCenterPushEntity(
    @SerializedName("tag") val tag: String,
    @SerializedName("showOption") val showOption: String,
    @SerializedName("topic") val topic: String,
    @SerializedName("type") val type: Int,
    @SerializedName("url") val url: String?,
    @SerializedName("title") val title: String,
) : IJsonEntity
