package com.landalia.p2p.entity

/**
 * 远程升级
 */

data class GwMsgDoDevUpdate(
    val devId: String,
    val devPwd: String,
    val successWhenAck: Boolean = false,
    val cmd: Int = 31
) : GwMsgInputParams(cmd, devId, devPwd, successWhenAck)
