/*
 * Wraps a device id and password as gateway params for cmd 10.
 */
package com.landalia.p2p.entity

data class GwMsgGetDevTime(
    val devId: String,
    val devPwd: String,
    val successWhenAck: Boolean = false,
    val cmd: Int = 10,
) : GwMsgInputParams(cmd, devId, devPwd, successWhenAck)
