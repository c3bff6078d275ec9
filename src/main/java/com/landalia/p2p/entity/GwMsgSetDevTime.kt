package com.landalia.p2p.entity

/**
 * [GwMsgInputParams]
 * 网关和连接设备对时
 */
data class GwMsgSetDevTime(
    val devId: String,
    val devPwd: String,
    val settingTime: Int,
    val successWhenAck: Boolean = true,
    val cmd:Int = 0x0B): GwMsgInputParams(cmd,devId, devPwd, successWhenAck)
