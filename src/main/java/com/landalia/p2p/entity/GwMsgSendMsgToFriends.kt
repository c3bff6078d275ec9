/*
 * Message (desId, msgId, body) sent as command 0x05; returnWhenAck defaults to true here, unlike
 * the other messages.
 */
package com.landalia.p2p.entity

data class GwMsgSendMsgToFriends(
    val devId: String,
    val devPwd: String,
    val desId: Int,
    val msgId: Int,
    val messageBody: ByteArray,
    val successWhenAck: Boolean = true,
    val cmd: Int = 0x05
) : GwMsgInputParams(cmd, devId, devPwd, successWhenAck) {
}
