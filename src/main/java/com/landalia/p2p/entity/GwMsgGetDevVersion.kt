/*
 * Wraps a device id and password as gateway params for cmd 39.
 */
package com.landalia.p2p.entity

data class GwMsgGetDevVersion(
    val devId: String,
    val devPwd: String,
    val successWhenAck: Boolean = false,
    val cmd: Int = 39,
) : GwMsgInputParams(cmd, devId, devPwd, successWhenAck)
