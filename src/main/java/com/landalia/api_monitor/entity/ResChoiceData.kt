package com.landalia.api_monitor.entity

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity

/**
 * One chosen media resource of a device. resIndex 1..3 are the user's custom files (named by
 * fileName); any other index is a preset fetched from downloadUrl.
 */
data class ResChoiceData(
    @SerializedName("resIndex")
    val resIndex: Int = 0,
    @SerializedName("fileName")
    val fileName: String? = null,
    @SerializedName("downloadUrl")
    val downloadUrl: String? = null,
) : IJsonEntity

/**
 * The cached default media of a device, as IMonitorApi.getDefaultMediaInfo hands it out.
 */
data class DefaultMediaInfo(
    @SerializedName("ring")
    val ring: Map<String, ResChoiceData>? = null,
    @SerializedName("alert")
    val alert: Map<String, ResChoiceData>? = null,
) : IJsonEntity
