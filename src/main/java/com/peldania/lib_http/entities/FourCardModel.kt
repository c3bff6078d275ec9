/*
 * Maps a JSON object with a card's status, support, purchase and corner URLs, expiry, renewal and
 * flow figures; every field is nullable.
 */
package com.peldania.lib_http.entities

import com.squareup.moshi.Json

class FourCardModel(
    @Json(name = "status")
    val status: Int?,
    @Json(name = "support")
    val support: Int?,
    @Json(name = "purchaseUrl")
    val purchaseUrl: String?,
    @Json(name = "factoryId")
    val factoryId: Int?,
    @Json(name = "fgExpireTime")
    val fgExpireTime: Long?,
    @Json(name = "fgRenew")
    val fgRenew: Int?,
    @Json(name = "cornerUrl")
    val cornerUrl: String?,
    @Json(name = "surplusFlow")
    val surplusFlow: Long?,
    @Json(name = "totalFlow")
    val totalFlow: Long?,
    @Json(name = "useFlow")
    val useFlow: Long?
)
