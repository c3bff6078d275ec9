/*
 * Data-class key whose equals and hashCode use all four fields.
 */
package com.landalia.p2p.message

data class GwMsgKey(
    val msgId: Long, val devId: String,
    val cmd: Int = -1,
    val subCmd: Int = -1
)
