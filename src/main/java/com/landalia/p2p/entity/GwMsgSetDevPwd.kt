package com.landalia.p2p.entity

/**
 * 设置设备密码
 */
data class GwMsgSetDevPwd(
    val devId: String,
    val devPwd: String,
    val settingId: Int,
    val settingValue: Int,
    val rtspPwd: ByteArray,
    val entryPwd: ByteArray,
    val successWhenAck: Boolean = true,
    val cmd: Int = 1
) : GwMsgInputParams(cmd, devId, devPwd, successWhenAck, settingId)
