package com.landalia.p2p.entity

/**
 * 设置邮箱
 */
data class GwMsgSetDevEmailWithSMTP(
    val devId: String,
    val devPwd: String,
    val option: Byte,
    val emailAddress: String,
    val sptPort: Int,
    val sptServer: String,
    val sptUser: String,
    val sptPwd: ByteArray,
    val subject: String,
    val content: String,
    val encryptType: Byte,
    val reServer: Byte,
    val wReServer: Int,
    val successWhenAck: Boolean = false,
    val cmd: Int = 14
) : GwMsgInputParams(cmd, devId, devPwd, successWhenAck)
