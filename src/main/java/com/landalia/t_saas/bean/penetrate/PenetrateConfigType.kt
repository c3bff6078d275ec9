/*
 * Models a JSON reply with a type and optional data holding a result code.
 */
package com.landalia.t_saas.bean.penetrate

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity

data class PenetrateConfigType(
    val type: Int,
    @SerializedName("data")
    val data: ConfigTypeData?
) : IJsonEntity {
    /**
     * - 0x00 : 正常
     */
    fun isConfigTypeSuccess(): Boolean {
        // Null data yields false; otherwise success means code equals 0.
        data?.run {
            return code == 0
        } ?: return false
    }

    data class ConfigTypeData(
        @SerializedName("code")
        val code: Int
    )
}
