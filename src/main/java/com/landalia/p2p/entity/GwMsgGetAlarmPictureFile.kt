package com.landalia.p2p.entity

/**
 * 获取单张图片
 */

data class GwMsgGetAlarmPictureFile(
    val devId: String,
    val devPwd: String,
    val pictureServerPath: String,
    val localSavePath: String,
    val successWhenAck: Boolean = false,
    val cmd: Int = 502
) : GwMsgInputParams(cmd, devId, devPwd, successWhenAck)
