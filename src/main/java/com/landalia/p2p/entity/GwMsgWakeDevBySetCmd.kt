/*
 * Set-command wake request with cmd 1 by default; settingID and settingValue stay here, not passed
 * to GwMsgInputParams.
 */
package com.landalia.p2p.entity

data class GwMsgWakeDevBySetCmd(
    val devId: String,
    val devPwd: String,
    val settingID: Int,
    val settingValue: Int,
    val successWhenAck: Boolean = false,
    val cmd: Int = 1
) : com.landalia.p2p.entity.GwMsgInputParams(cmd, devId, devPwd, successWhenAck)
