package com.peldania.lib_http.entities

import com.squareup.moshi.Json as b_2

/**
 * Unlike the other entities here, this class skips IJsonEntity and names each key through b_2.
 */
class VssModel(
    @b_2(name = "support") val support: Int?,
    @b_2(name = "accessWay") val accessWay: Int?,
    @b_2(name = "vssExpireTime") val vssExpireTime: Long?,
    @b_2(name = "vssRenew") val vssRenew: Int?,
    @b_2(name = "cornerUrl") val cornerUrl: String?,
    @b_2(name = "type") val type: Int?,
    @b_2(name = "storageDuration") val storageDuration: Int?,
)
