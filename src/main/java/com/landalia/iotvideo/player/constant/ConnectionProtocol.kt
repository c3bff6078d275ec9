/*
 * Maps native protocol codes to constants, and transform returns UNKNOWN for any unmatched code,
 * for example 2 or -5.
 */
package com.landalia.iotvideo.player.constant

/**
 * 连接协议
 * 0：UDP
 * 1：TCP
 */
enum class ConnectionProtocol(val protocol: Int) {
    UNKNOWN(-1),
    UDP(0),
    TCP(1);
    companion object {
        fun transform(protocol: Int): ConnectionProtocol {
            return values().firstOrNull { it.protocol == protocol } ?: UNKNOWN
        }
    }

}
