/*
 * Generic response envelope with a numeric code, optional message and typed payload, mapped by
 * Moshi field names.
 */
package com.peldania.lib_http

import com.landalia.lib_json_kit.IJsonEntity
import com.squareup.moshi.Json
import java.io.Serializable

data class HttpResp<T>(
    @Json(name = "code")
    var code: Int = 0,

    @Json(name = "msg")
    var msg: String? = null,

    @Json(name = "data")
    var data: T?,
) : Serializable, IJsonEntity {
    /**
     * Computed once at construction, so later changes to code do not change isSuccess.
     */
    val isSuccess: Boolean = code == 0
}
