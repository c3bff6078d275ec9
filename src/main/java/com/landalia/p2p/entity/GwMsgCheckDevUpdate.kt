package com.landalia.p2p.entity

/**
 * Description： 发起远程升级查询下发
 */

data class GwMsgCheckDevUpdate(
    override val devId: String,
    override val devPwd: String,
    override val successWhenAck: Boolean = false,
    override val cmd: Int = 0x1D,
) : GwMsgInputParams(cmd, devId, devPwd, successWhenAck)
