package com.landalia.iotvideo.netconfig

import com.landalia.iotvideo.player.api.IIoTCallback
import kotlinx.coroutines.flow.Flow

interface IWiredNetConfig {

    /**
     * 搜索局域网设备，<p/>
     * 搜索到的[DeviceInfo]将通过[Flow]返回。
     *
     * @param timeout 请求过期时间。
     *
     * @return [Flow]搜索的结果载体。
     */
    fun queryDevList(timeout: Long = QUERY_TIME_OUT_MS): Flow<Array<DeviceInfo>>?

    /**
     * 搜索局域网设备，<p/>
     * 搜索到的[DeviceInfo]将通过[IIoTCallback]返回。
     *
     * @param cb 搜索的结果载体。
     *
     * @param timeout 请求过期时间。
     */
    fun queryDevList(cb: IIoTCallback<Array<DeviceInfo>>, timeout: Long = QUERY_TIME_OUT_MS)

    /**
     * 取消搜索 Lan 设备
     */
    fun cancelQueryDevList()


    companion object {
        // Milliseconds, so 8000 is an 8-second search; default for both queryDevList overloads.
        const val QUERY_TIME_OUT_MS = 8000L
    }

}
