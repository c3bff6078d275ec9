/*
 * Raw command bytes for a device, sent as command 0x1B by default, with sub-command left at -1.
 */
package com.landalia.p2p.entity

data class GwMsgSendCmdToFriends(
    val devId: String,
    val devPwd: String,
    val cmdData: ByteArray,
    val successWhenAck: Boolean = false,
    val cmd: Int = 0x1B
) : GwMsgInputParams(cmd, devId, devPwd, successWhenAck)
