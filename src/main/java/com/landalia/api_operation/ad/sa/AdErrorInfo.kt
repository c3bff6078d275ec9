package com.landalia.api_operation.ad.sa

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity

/**
 * 埋点信息：广告加载失败
 */
data class AdErrorInfo(
    override var gwPositionId: String,
    override var adSpaceType: String,
    override var adPlatform: String,
    @SerializedName("ad_source") val adSource: String?,
    @SerializedName("err_code") val errorCode: Int? = null
) : AdInfo(gwPositionId, adSpaceType, adPlatform), IJsonEntity
