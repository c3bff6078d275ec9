package com.landalia.p2p.entity

/**
 * Description： 清空用户ID码组
 */
data class GwMsgClearAlarmCodeGroup(
    override val devId: String,
    override val devPwd: String,
    val groupId: Int,
    override val successWhenAck: Boolean = false,
    override val cmd: Int = 0x29,
) : GwMsgInputParams(cmd, devId, devPwd, successWhenAck)
