/*
 * Holds the ad-show report fields: the three position fields passed up to AdInfo, plus source,
 * render duration and ecpm under snake_case JSON keys.
 */
package com.landalia.api_operation.ad.sa

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity

data class AdShowInfo(
    override var gwPositionId: String,
    override var adSpaceType: String,
    override var adPlatform: String,
    @SerializedName("ad_source") val adSource: String,
    @SerializedName("source_sdk") val sourceSdk: String? = null,
    @SerializedName("duration_render") val renderDuration: Long,
    @SerializedName("ecpm") val ecpm: Long,
    ) : AdInfo(gwPositionId, adSpaceType, adPlatform),IJsonEntity
