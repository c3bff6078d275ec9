package com.landalia.p2p.entity

/**
 * [GwMsgInputParams]
 */
data class GwMsgSetDevWifi(val devId: String,
                           val devPwd: String,
                           val wifiType: Int,
                           val wifiName:ByteArray,
                           val wifiPwd:ByteArray,
                           val successWhenAck: Boolean = false,
                           val cmd:Int = 0x11): GwMsgInputParams(cmd,devId, devPwd, successWhenAck)
