package com.landalia.compo_config_net.api.entity

import java.io.Serializable

/**
 * A device reporting that its network setup succeeded, sent on in the
 * "com.prinodex.RET_CONFIG_NETWORK_SUCCESS" broadcast: the session, the device, its encrypted
 * initial password, whether it is bound and its type and sub type.
 */
data class ConfigNetSuccessResult(
    val sessionId: String,
    val deviceId: String,
    val password: String,
    val isBind: Int,
    val devType: Int,
    val devSubType: Int
) : Serializable
