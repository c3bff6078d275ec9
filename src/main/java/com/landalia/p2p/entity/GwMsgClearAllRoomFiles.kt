package com.landalia.p2p.entity

/**
 * Description： 删除设备的所有房间文件
 */
data class GwMsgClearAllRoomFiles(
    override val devId: String,
    override val devPwd: String,
    override val successWhenAck: Boolean = true,
    override val cmd: Int = 0x2B,
) : GwMsgInputParams(cmd, devId, devPwd, successWhenAck)
