package com.gw.cp_config_net.entity.http

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity

//获取蓝牙配网TanKey 的返回值
data class BleTankeyRespone(
    @SerializedName("randNumber")
    var randNum: String? = null,
    @SerializedName("tanKey")
    var tanKey: String? = null
) : IJsonEntity
