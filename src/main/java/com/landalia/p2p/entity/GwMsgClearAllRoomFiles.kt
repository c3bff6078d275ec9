package com.landalia.p2p.entity

/**
 * Description： 删除设备的所有房间文件
 */
data class GwMsgClearAllRoomFiles(
    val devId: String,
    val devPwd: String,
    val successWhenAck: Boolean = true,
    val cmd: Int = 0x2B,
) : GwMsgInputParams(cmd, devId, devPwd, successWhenAck)
