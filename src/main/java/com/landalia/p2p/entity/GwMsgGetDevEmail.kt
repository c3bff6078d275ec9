package com.landalia.p2p.entity

/**
 * 获取设备email
 */

data class GwMsgGetDevEmail(
    val devId: String,
    val devPwd: String,
    val successWhenAck: Boolean = false,
    val cmd: Int = 13
) : GwMsgInputParams(cmd, devId, devPwd, successWhenAck)
