package com.prinodex.drarilia.core.data.device.model

import kotlinx.serialization.Serializable

@Serializable
class Device {
    /**
     * Every field has a default, so decoding accepts input that omits any of them; missing numbers
     * become -1.
     */
    @Serializable
    data class FourCard(
        val status: Int = -1,
        val fgRenew: Int = -1,
        val support: Int = -1,
        val fgExpireTime: Long = -1,
        val totalFlow: Long = -1,
        val surplusFlow: Long = -1,
        val useFlow: Long = -1,
        val cardRegion: String = "",
        val purchaseUrl: String = "",
        val factoryId: Int = -1,
        val cornerUrl: String = "",
    )

}
