/*
 * Wraps a typed response whose optional RTSP payload holds a result code and the cmdString text,
 * which is read into accountPwd.
 */
package com.landalia.t_saas.bean.penetrate

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity

data class PenetrateRTSPInfoResult(
    val type: Int,
    @SerializedName("data") var data: RTSPInfo? = null
) : IJsonEntity {

    data class RTSPInfo(
        @SerializedName("code") val code: Int,
        @SerializedName("cmdString") var accountPwd: String? = null,
    )

    /**
     * Success needs a payload whose code is exactly 0; a missing payload gives false.
     */
    fun isSuccess(): Boolean {
        return data?.code == 0
    }

}
