package com.peldania.lib_http.entities

import com.squareup.moshi.Json

/**
 * Unlike the other entities here, this class skips IJsonEntity and names each key through @Json.
 */
class VssModel(
    @Json(name = "support") val support: Int?,
    @Json(name = "accessWay") val accessWay: Int?,
    @Json(name = "vssExpireTime") val vssExpireTime: Long?,
    @Json(name = "vssRenew") val vssRenew: Int?,
    @Json(name = "cornerUrl") val cornerUrl: String?,
    @Json(name = "type") val type: Int?,
    @Json(name = "storageDuration") val storageDuration: Int?,
)
