package com.landalia.p2p.entity

/**
 * Description： 取消升级命令下发
 */
data class GwMsgCancelDevUpdate(
    override val devId: String,
    override val devPwd: String,
    override val successWhenAck: Boolean = false,
    override val cmd: Int = 0x21,
) : GwMsgInputParams(cmd, devId, devPwd, successWhenAck)
