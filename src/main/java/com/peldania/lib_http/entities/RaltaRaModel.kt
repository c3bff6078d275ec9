/*
 * Holds nullable permission, modify time, secret key and device config fields, each bound to its
 * JSON key by @Json.
 */
package com.peldania.lib_http.entities

import com.squareup.moshi.Json

class RaltaRaModel(
    @Json(name = "permission")
    val permission: String?, @Json(
        name = "modifyTime"
    )
    val modifyTime: Long?, @Json(
        name = "secretKey"
    )
    val secretKey: String?, @Json(
        name = "devConfig"
    )
    val devConfig: Long?
)
