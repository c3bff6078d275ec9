/*
 * Defines a raw data channel contract: connect, disconnect, release and sendData, whose timeout
 * defaults to 10_000_000 and whose callback is optional. A nested Listener reports state changes,
 * received data and errors.
 */
package com.landalia.iotvideo.player.api

import com.gw.player.entity.ErrorInfo
import com.landalia.iotvideo.message.IMessageListener
import com.landalia.iotvideo.player.constant.IoTConnectState

/**
 * Transmission implements this, and its release calls disconnect first, as the release doc states.
 */
interface ITransmission {

    /**
     * 建立连接
     */
    fun connect()

    /**
     * 断开连接
     */
    fun disconnect()

    /**
     * 释放连接(disconnect)
     */
    fun release()

    /**
     * 发送数据
     */
    fun sendData(
        data: ByteArray,
        timeout: Long = 10_000_000L,
        callback: IMessageListener<ByteArray>? = null,
    )

    /**
     * 传输层监听
     */
    interface Listener {

        /**
         * 连接状态变化
         */
        fun onStateChange(state: IoTConnectState)

        /**
         * 收到数据
         */
        fun onRcvData(data: ByteArray)

        /**
         * 收到错误
         */
        fun onRcvError(error: ErrorInfo)
    }

    /**
     * 设置监听器，传入null时移除监听
     */
    fun setListener(listener: Listener?)

}
