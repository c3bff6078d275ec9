/*
 * Extended command whose code defaults to the first data byte masked to 0..255, so empty data
 * throws when no cmd is given.
 */
package com.landalia.p2p.entity

/**
 * Sub-command is customizeSubCmd if set, else byte 1 when cmd is 0xFA and data exceeds two bytes,
 * else -1, e.g. [0xFA,0x03,0x01] gives 3.
 */
data class GwMsgSendExtendedCmd(
    val devId: String,
    val devPwd: String,
    val extendedData: ByteArray,
    val successWhenAck: Boolean = false,
    val cmd: Int = extendedData[0].toInt() and 0xFF,
    val customizeSubCmd: Int? = null,
    val allowRepeat: Boolean = false,
    val showMsg: Boolean = true
) : GwMsgInputParams(
    cmd, devId, devPwd, successWhenAck,
    customizeSubCmd
        ?: (if (0xFA == cmd && extendedData.size > 2) extendedData[1].toInt() else -1),
    allowRepeat
)
