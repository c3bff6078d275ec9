package com.landalia.p2p.entity

/**
 * 设置邮箱
 */
data class GwMsgSetDevEmail(
    val devId: String,
    val devPwd: String,
    val emailData: ByteArray,
    val successWhenAck: Boolean = true,
    val cmd: Int = 14
) : GwMsgInputParams(cmd, devId, devPwd, successWhenAck)
