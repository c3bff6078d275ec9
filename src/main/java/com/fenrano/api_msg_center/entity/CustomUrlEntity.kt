/*
 * Holds one URL, read from the JSON field visitorUrl, together with whatever fields HttpResult
 * carries.
 */
package com.fenrano.api_msg_center.entity

import com.google.gson.annotations.SerializedName
import com.landalia.lib_json_kit.IJsonEntity
import com.cydara.entity.HttpResult

data class CustomUrlEntity(
    @SerializedName(value = "visitorUrl")
    val url: String
) : HttpResult(), IJsonEntity {

    override fun toString(): String {
        return "CustomUrlEntity(url='$url')"
    }
}
