/*
 * Groups voice entries under one label; iconList is read by its own property name.
 */
package com.landalia.device_setting.entity

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity

data class VoiceLabel(
    @SerializedName("label") val label: String?,
    val iconList: List<VoiceIcon>?
) : IJsonEntity
