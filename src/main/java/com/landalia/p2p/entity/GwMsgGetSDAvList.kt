/*
 * Wraps a device id and password as cmd 3 params; startDateTime and endDateTime are not passed to
 * the parent.
 */
package com.landalia.p2p.entity

data class GwMsgGetSDAvList(
    val devId: String,
    val devPwd: String,
    val startDateTime: Int,
    val endDateTime: Int,
    val successWhenAck: Boolean = false,
    val cmd: Int = 3,
) : GwMsgInputParams(cmd, devId, devPwd, successWhenAck)
