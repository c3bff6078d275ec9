package com.landalia.p2p.entity

/**
 * 获取可用wifi列表
 */

data class GwMsgGetDevScanWifi(
    val devId: String,
    val devPwd: String,
    val successWhenAck: Boolean = false,
    val cmd: Int = 16
) : GwMsgInputParams(cmd, devId, devPwd, successWhenAck)
