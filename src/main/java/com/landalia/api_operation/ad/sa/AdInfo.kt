package com.landalia.api_operation.ad.sa

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity

/**
 *
 * 父类
 *
 */
sealed class AdInfo(
    @SerializedName("ad_unit_id") open var gwPositionId: String,
    @SerializedName("ad_format") open var adSpaceType: String,
    @SerializedName("ad_platform") open var adPlatform: String,
) : IJsonEntity
