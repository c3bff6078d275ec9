/*
 * Holds the voice list payload, which is a url, the enabled voice and labelled groups; enableVoice
 * can be replaced after parsing.
 */
package com.landalia.device_setting.entity

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity

data class VoiceListData(
    @SerializedName("url") val icsUrl: String?,
    @SerializedName("enableVoice") var enableVoice: VoiceIcon?,
    @SerializedName("list") val labelList: List<VoiceLabel>?
) : IJsonEntity
