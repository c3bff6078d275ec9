/*
 * Base holder for a gateway message's command code, device credentials, and acknowledgement,
 * sub-command and repeat flags.
 */
package com.landalia.p2p.entity

abstract class GwMsgInputParams(
    val msgCmd: Int,
    val deviceId: String,
    val devicePwd: String = "",
    val returnWhenAck: Boolean = false,
    val subCmd: Int = -1,
    val allowRepeatSendCmd: Boolean = false
) {
}
