package com.landalia.p2p.entity

/**
 * [GwMsgInputParams]
 */
data class GwMsgSetDevSettings(val devId: String,
                               val devPwd: String,
                               val settingId: Int,
                               val settingValue: Int,
                               val successWhenAck: Boolean = true,
                               val cmd:Int = 0x01): GwMsgInputParams(cmd,devId, devPwd, successWhenAck, settingId)
