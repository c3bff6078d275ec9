package com.landalia.api_operation.ad.sa

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity

/**
 * 埋点信息：广告点击
 */
data class AdClickInfo(
    override var gwPositionId: String,
    override var adSpaceType: String,
    override var adPlatform: String,
    @SerializedName("ad_source") val adSource: String,
    @SerializedName("source_sdk") val sourceSdk: String? = null,
) : AdInfo(gwPositionId, adSpaceType, adPlatform), IJsonEntity
