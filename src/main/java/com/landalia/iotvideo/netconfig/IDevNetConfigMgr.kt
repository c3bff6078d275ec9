package com.landalia.iotvideo.netconfig

import com.landalia.iotvideo.player.api.IIoTCallback
import kotlinx.coroutines.flow.Flow

/**
 * These 8000 ms defaults are literals, separate from IWiredNetConfig.QUERY_TIME_OUT_MS; keep them
 * equal by hand. Overrides inherit these defaults.
 */
interface IDevNetConfigMgr {

    /**
     * 搜索局域网设备，<p/>
     * 搜索到的[DeviceInfo]将通过[Flow]返回。
     *
     * @param timeout 请求过期时间。
     *
     * @return [Flow]搜索的结果载体。
     */
    fun searchLanDevs(timeout: Long = 8000): Flow<Array<DeviceInfo>>?

    /**
     * 搜索局域网设备，<p/>
     * 搜索到的[DeviceInfo]将通过[IIoTCallback]返回。
     *
     * @param cb 搜索的结果载体。
     *
     * @param timeout 请求过期时间。
     */
    fun searchLanDevs(cb: IIoTCallback<Array<DeviceInfo>>, timeout: Long = 8000)

    /**
     * 订阅[devId]设备，结果通过[listener]返回。
     */
    fun subscribeDevice(token: String, devId: String, listener: IIoTCallback<Int>? = null)

    /**
     * 返回个[IWiredNetConfig]。
     */
    fun wiredNetConfig(): IWiredNetConfig
}
