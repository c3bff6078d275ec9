package com.gw.cp_config_net.api.interfaces

import com.landalia.iotvideo.netconfig.NetConfigResult
import com.landalia.iotvideo.player.api.IIoTCallback

interface IDevOnlineStatusApi {

    /**
     * 是否在进行设备在线查询
     */
    fun isRunning(): Boolean

    /**
     * 开始轮询查询设备在线状态
     * @return true:轮询方法执行成功 false:方法执行失败
     */
    fun startLoopQueryDevOnlineStatus(): Boolean

    /**
     * 停止查询任务
     */
    fun stopQueryTask()

    /**
     * 更新配网token
     * @param token 配网token
     */
    fun updateNetConfigToken(token: String)

    /**
     * 查询设备在线状态
     * @param token 配网token，可不传
     * @param callback 查询设备在线结果回调
     */
    fun queryDevOnlineStatus(callback: IIoTCallback<NetConfigResult>, token: String? = null)

    /**
     * Unregistering takes no argument, so it cannot pick one callback among several registered
     * ones.
     */
    fun registerDevOnlineCallback(callback: IIoTCallback<NetConfigResult>)

    fun unregisterDevOnlineCallback()

}
