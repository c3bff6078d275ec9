/*
 * Carries raw proxy bytes as cmd 503 with an empty device id and password.
 */
package com.landalia.p2p.entity

data class GwMsgHttpProxy(
    val proxyData: ByteArray,
    val successWhenAck: Boolean = false,
    val cmd: Int = 503,
) : GwMsgInputParams(cmd, "", "", successWhenAck)
