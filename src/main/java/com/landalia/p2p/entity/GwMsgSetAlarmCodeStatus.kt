/*
 * Alarm code status (count, type, group and item arrays) sent as command 0x14; the base keeps
 * sub-command -1 and repeats off.
 */
package com.landalia.p2p.entity

data class GwMsgSetAlarmCodeStatus(
    val devId: String,
    val devPwd: String,
    val count: Int,
    val dwType: Int,
    val groups: IntArray,
    val items: IntArray,
    val successWhenAck: Boolean = false,
    val cmd: Int = 0x14
) : GwMsgInputParams(
    msgCmd = cmd,
    deviceId = devId,
    devicePwd = devPwd,
    returnWhenAck = successWhenAck
)
