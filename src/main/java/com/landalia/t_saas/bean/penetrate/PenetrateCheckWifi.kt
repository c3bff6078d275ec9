/*
 * Models a JSON reply with a type and optional data holding a result code.
 */
package com.landalia.t_saas.bean.penetrate

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity

data class PenetrateCheckWifi(
    val type: Int,
    @SerializedName("data")
    val data: CheckWifiData?
) : IJsonEntity {
    /**
     * - 0x00 : 正常
     */
    fun isWifiModuleNormal(): Boolean {
        // Null data yields false; otherwise only code 0 yields true.
        data?.run {
            return code == 0
        } ?: return false
    }

    data class CheckWifiData(
        @SerializedName("code")
        val code: Int
    )
}
