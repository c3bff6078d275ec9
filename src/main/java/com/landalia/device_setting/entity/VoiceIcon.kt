/*
 * Maps one voice entry from JSON, renaming wire keys to voice-prefixed properties; selected and
 * playing are mutable flags without wire-key annotations that default to false.
 */
package com.landalia.device_setting.entity

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity

data class VoiceIcon(
    @SerializedName("id") val voiceId: Int?,
    @SerializedName("name") val voiceName: String?,
    @SerializedName("tag") val voiceTag: List<String>?,
    @SerializedName("iconUrl") val voiceIcon: String?,
    @SerializedName("voiceUrl") val voiceUrl: String?,
    @SerializedName("optional") val enabled: Int?,
    var selected: Boolean = false,
    var playing: Boolean = false
) : IJsonEntity
