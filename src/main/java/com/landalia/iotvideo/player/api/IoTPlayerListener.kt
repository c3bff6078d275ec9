/*
 * Extends the base player listener with IoT callbacks for connection state, user data, extra data
 * and watching count. Every method has an empty default body, so implementers override only what
 * they need.
 */
package com.landalia.iotvideo.player.api

import com.gw.player.IGwPlayer
import com.landalia.iotvideo.player.constant.ConnectionState

interface IoTPlayerListener : IGwPlayer.IListener {

    /**
     * IOT连接状态变化回调
     *
     * @param state ConnectionState 建链阶段的状态变化
     */
    fun onConnStateChange(state: ConnectionState) {}

    /**
     * 接收设备返回的用户数据
     */
    fun onRcvUserData(
        data: ByteArray,
        pts: Long = 0,
    ) {
    }

    /**
     * 接收IoT设备返回的激励数据
     *
     * @param data ByteArray
     */
    fun onRcvExtraData(data: ByteArray) {}

    /**
     * 观看数量变化
     */
    fun onWatchingNumChange(number: Int) {}


}
