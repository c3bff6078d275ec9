package com.landalia.p2p.entity

/**
 * 设置报警ID
 */
data class GwMsgSetBindAlarmId(
    val devId: String,
    val devPwd: String,
    val count: Int,
    val data: IntArray,
    val successWhenAck: Boolean = false,
    val cmd: Int = 23
) :
    GwMsgInputParams(cmd, devId, devPwd, successWhenAck)
