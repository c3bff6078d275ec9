/*
 * Converts native connection-state integers by ordinal position, so 0 becomes PREPARING and 4
 * becomes CONNECTED. Out-of-range values such as 7 or -1 become DISCONNECTED, and reordering the
 * constants changes the mapping.
 */
package com.landalia.iotvideo.player.constant

enum class ConnectionState {
    PREPARING, ASSIGN_CHN, WAKE_UP_DEV, CONNECTING, CONNECTED, DISCONNECTING, DISCONNECTED;

    companion object {
        /**
         * 转换底层连接状态值
         */
        fun transform(state: Int): ConnectionState {
            values().forEach {
                if (it.ordinal == state) {
                    return it
                }
            }
            return DISCONNECTED
        }
    }
}
