/*
 * Setting request whose cmd defaults to 1; only settingId among its setting fields is forwarded to
 * GwMsgInputParams.
 */
package com.landalia.p2p.entity

data class GwMsgSetRtspPwd(
    val devId: String,
    val devPwd: String,
    val settingId: Int,
    val settingValue: Int,
    val newRTSPPwd: ByteArray,
    val oldRTSPwd: ByteArray,
    val successWhenAck: Boolean = true,
    val cmd: Int = 1
) : GwMsgInputParams(cmd, devId, devPwd, successWhenAck, settingId)
