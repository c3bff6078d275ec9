package com.landalia.p2p.entity

/**
 * Description： 发起远程升级查询下发
 */

data class GwMsgCheckDevUpdate(
    val devId: String,
    val devPwd: String,
    val successWhenAck: Boolean = false,
    val cmd: Int = 0x1D,
) : GwMsgInputParams(cmd, devId, devPwd, successWhenAck)
