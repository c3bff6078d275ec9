package com.landalia.p2p.entity

/**
 * 获取告警绑定信息
 */

data class GwMsgGetBindAlarmId(
    val devId: String,
    val devPwd: String,
    val successWhenAck: Boolean = false,
    val cmd: Int = 22
) : GwMsgInputParams(cmd, devId, devPwd, successWhenAck)
