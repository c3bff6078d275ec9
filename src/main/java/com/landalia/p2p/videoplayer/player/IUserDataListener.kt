/*
 * Callback for user data bytes with their pts; data may be null.
 */
package com.landalia.p2p.videoplayer.player

/**
 * 接收设备发来的用户自定义数据
 */
interface IUserDataListener {
    fun onUserDataReceive(data: ByteArray?, pts: Long)
}
