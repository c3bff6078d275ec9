package com.landalia.api_operation.ad.sa

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity

/**
 * 埋点信息：广告加载成功
 */
data class AdLoadSuccessInfo(
    override var gwPositionId: String,
    override var adSpaceType: String,
    override var adPlatform: String,
    @SerializedName("ad_source") val adSource: String,
    @SerializedName("source_sdk") val sourceSdk: String? = null,
    @SerializedName("duration_load") val loadDuration: Long
) : AdInfo(gwPositionId, adSpaceType, adPlatform), IJsonEntity
