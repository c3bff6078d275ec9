package com.prinodex.drarilia.core.data.device.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if the JSON lacks ai, while a missing last_heartbeat_at leaves the value null.
 */
@Serializable
data class Device(
    @SerialName("serial_num")
    val serialNum: String,
    /****************************************device info**************************************/
    @SerialName("last_heartbeat_at")
    private val lastHeartbeatAt: Long? = null,
    private val ai: Ai,


    ) {
    /**
     * Any key absent from the payload decodes as -1.
     */
    @Serializable
    data class Ai(
        val aiInfo: Int = -1,
        val aiSupport: Int = -1,
    )

    @Serializable
    data class AiBox(
        val support: Int = -1,
        val supportFunc: Int = -1,
        val unlockFunc: Int = -1,
        val enableFunc: Int = -1,
        val chargedRegion: Int = -1,
    )

}
