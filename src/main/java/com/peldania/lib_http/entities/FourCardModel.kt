package com.peldania.lib_http.entities

import com.squareup.moshi.Json as b_2

/**
 * Every field is nullable; surplusFlow, totalFlow and useFlow are separate Longs, never checked
 * against each other.
 */
class FourCardModel(
    @b_2(name = "status")
    val status: Int?,
    @b_2(name = "support")
    val support: Int?,
    @b_2(name = "purchaseUrl")
    val purchaseUrl: String?,
    @b_2(name = "factoryId")
    val factoryId: Int?,
    @b_2(name = "fgExpireTime")
    val fgExpireTime: Long?,
    @b_2(name = "fgRenew")
    val fgRenew: Int?,
    @b_2(name = "cornerUrl")
    val cornerUrl: String?,
    @b_2(name = "surplusFlow")
    val surplusFlow: Long?,
    @b_2(name = "totalFlow")
    val totalFlow: Long?,
    @b_2(name = "useFlow")
    val useFlow: Long?
)
