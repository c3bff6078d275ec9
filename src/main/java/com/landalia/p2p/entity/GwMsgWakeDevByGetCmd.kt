/*
 * Get-command wake request, cmd 0 by default, where an ack alone does not count as success.
 */
package com.landalia.p2p.entity

data class GwMsgWakeDevByGetCmd(
    val devId: String,
    val devPwd: String,
    val successWhenAck: Boolean = false,
    val cmd: Int = 0
) : com.landalia.p2p.entity.GwMsgInputParams(cmd, devId, devPwd, successWhenAck)
