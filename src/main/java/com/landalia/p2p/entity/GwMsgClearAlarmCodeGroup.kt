package com.landalia.p2p.entity

/**
 * Description： 清空用户ID码组
 */
data class GwMsgClearAlarmCodeGroup(
    val devId: String,
    val devPwd: String,
    val groupId: Int,
    val successWhenAck: Boolean = false,
    val cmd: Int = 0x29,
) : GwMsgInputParams(cmd, devId, devPwd, successWhenAck)
