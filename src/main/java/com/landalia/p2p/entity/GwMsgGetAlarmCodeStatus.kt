package com.landalia.p2p.entity

/**
 * 布防状态
 */

data class GwMsgGetAlarmCodeStatus(
    val devId: String,
    val devPwd: String,
    val successWhenAck: Boolean = false,
    val cmd: Int = 19
) : GwMsgInputParams(cmd, devId, devPwd, successWhenAck)
