/*
 * Models a JSON config message; pType maps to JSON key "type", and data carries an integer
 * linkType plus an optional configData string.
 */
package com.landalia.t_saas.bean.penetrate

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity

data class PenetrateConfigData(
    @SerializedName("type")
    val pType: Int,
    @SerializedName("data")
    val data: ConfigNetInfo
) : IJsonEntity {
    data class ConfigNetInfo(
        @SerializedName("linkType")
        val linkType: Int,
        @SerializedName("configData")
        val configData: String?
    )
}
