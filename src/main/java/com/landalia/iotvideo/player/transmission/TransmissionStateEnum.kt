/*
 * Deprecated connection states, each keyed by an integer code.
 */
package com.landalia.iotvideo.player.transmission

/**
 * 传输库：连接状态
 *
 */
@Deprecated("已废弃")
enum class TransmissionStateEnum(val state: Int) {
    UN_INIT(-1),
    ASSIGN_CHN(0),
    WAKE_UP_DEV(1),
    CONNECTING(2),
    CONNECTED(3),
    DISCONNECTING(4),
    DISCONNECTED(5);

    companion object {

        fun transform(stateValue: Int): TransmissionStateEnum {

            values().forEach {
                if (it.state == stateValue) return it
            }

            // Codes that match no entry fall back to UN_INIT; for example, transform(7) returns
            // UN_INIT.
            return UN_INIT
        }

    }
}
