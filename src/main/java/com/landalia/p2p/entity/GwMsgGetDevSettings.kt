/*
 * Wraps a device id and password as gateway input params, cmd 0 by default, and passes allowRepeat
 * on as allowRepeatSendCmd.
 */
package com.landalia.p2p.entity

data class GwMsgGetDevSettings(
    val devId: String,
    val devPwd: String,
    val successWhenAck: Boolean = false,
    val cmd: Int = 0,
    val allowRepeat: Boolean = true,
) : GwMsgInputParams(cmd, devId, devPwd, successWhenAck, allowRepeatSendCmd = allowRepeat)
