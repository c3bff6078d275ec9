package com.landalia.t_saas.bean.prowritable

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity

/**
 * bit0-1  00 不支持 01 关闭 10开启
 */
data class AIModelGesture(
    @SerializedName("okCtrl") var okCtrl: Int?,
    @SerializedName("palmCtrl") var palmCtrl: Int?,
) : IJsonEntity
