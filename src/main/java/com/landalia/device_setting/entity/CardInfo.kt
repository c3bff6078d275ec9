package com.landalia.device_setting.entity

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity

// 卡信息
data class CardInfo(
    @SerializedName("isGw")
    val isGw: Boolean,
    @SerializedName("isOnservice")
    val isOnservice: Boolean,
    @SerializedName("isActive")
    val isActive : Boolean
) : IJsonEntity
