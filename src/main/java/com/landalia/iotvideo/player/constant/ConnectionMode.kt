/*
 * Maps native connection-mode codes to constants, and transform returns UNKNOWN for any unmatched
 * code, for example 5.
 */
package com.landalia.iotvideo.player.constant

/**
 * 连接模式
 * 0：RELAY
 * 1：P2P
 * 2：LOCAL MODE
 */
enum class ConnectionMode(val mode: Int) {
    UNKNOWN(-1),
    RELAY(0),
    P2P(1),
    LAN(2);

    companion object {
        fun transform(mode: Int): ConnectionMode {
            return values().firstOrNull { it.mode == mode } ?: UNKNOWN
        }
    }

}
