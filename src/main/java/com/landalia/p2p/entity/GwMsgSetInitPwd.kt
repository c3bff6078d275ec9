package com.landalia.p2p.entity

/**
 * [GwMsgInputParams]
 * 设置设备端初始密码
 */
data class GwMsgSetInitPwd(
    val devId: String,
    val devPwd: String,
    val newPasswd: Int,
    val rtspPwd: ByteArray,
    val appId: Int,
    val encrypt: ByteArray,
    val successWhenAck: Boolean = false,
    val cmd: Int = 0x19
) : GwMsgInputParams(cmd, devId, devPwd, successWhenAck)
