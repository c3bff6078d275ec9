package com.landalia.iotvideo.player.api

import com.gw.player.IGwPlayer
import com.landalia.iotvideo.player.constant.ConnectionIntOption
import com.landalia.iotvideo.player.constant.ConnectionMode
import com.landalia.iotvideo.player.constant.ConnectionProtocol
import com.landalia.iotvideo.player.constant.ConnectionStrOption
import com.landalia.iotvideo.player.constant.IoTConnectState

/**
 * 基于[IGwPlayer]封装的IoT播放器
 */
interface IIoTPlayer : IGwPlayer {

    /**
     * 获取当前观看数量
     */
    val watchingNum: Int

    /**
     * 获取当前连接的连接类型
     */
    val connectionMode: ConnectionMode

    /**
     * 获取当前连接的网络协议
     */
    val connectionProtocol: ConnectionProtocol

    /**
     * 设置IoTPlayer监听
     */
    fun setIoTListener(listener: IoTPlayerListener)

    /**
     * Connection是否处于正常连接状态
     * 不包括建连中、已结束、异常的场景
     */
    fun isConnected(): Boolean

    /**
     * 获取connectionState
     * @return IoTConnectState
     * @see IoTPlayerListener#onConnStateChange 根据该回调回调的状态获取。
     */
    val connectState: IoTConnectState

    /**
     * 发送用户自定义数据
     *
     * @param data ByteArray 需要发送的数据
     * @param timeOut Long 发送数据超时时间（单位微秒）
     * @param callback IUserDataCallback? 发送结果回调
     */
    fun sendUserData(
        cameraId: Int,
        data: ByteArray,
        timeOut: Long = 10_000_000L,
        callback: IUserDataCallback? = null,
    )


    /**
     * 配置连接数参数
     * @param opt 需要配置的参数
     * @param value 参数值，不同参数值范围不同。参考 [ConnectionIntOption]、[ConnectionStrOption]
     */
    fun setConnOptInt(
        opt: ConnectionIntOption,
        value: Int,
    )

    /**
     * 配置连接数参数
     * @param opt 需要配置的参数
     * @param value 参数值，不同参数值范围不同。参考 [ConnectionIntOption]、[ConnectionStrOption]
     */
    fun setConnOptStr(
        opt: ConnectionStrOption,
        value: String,
    )

    /**
     * 开启/关闭严格模式
     * @param open Boolean 为true时打开
     *
     */
    fun openStrictMode(open: Boolean)

    /**
     * 当前连接的业务通道类型，是否连接中
     */
    val isConnectingOrConnected: Boolean

}
