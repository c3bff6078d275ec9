package com.landalia.p2p.entity

/**
 * Description： 取消升级命令下发
 */
data class GwMsgCancelDevUpdate(
    val devId: String,
    val devPwd: String,
    val successWhenAck: Boolean = false,
    val cmd: Int = 0x21,
) : GwMsgInputParams(cmd, devId, devPwd, successWhenAck)
