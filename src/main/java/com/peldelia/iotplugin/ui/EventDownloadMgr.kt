/*
 * Requests the playback address list for the cached device over a time range and delivers the
 * result through the caller's HttpVMCallback.
 */
package com.peldelia.iotplugin.ui

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.iotvideo.init.IoTVideoInitializer
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.entity.DownloadM3U8Info
import com.peldelia.iotplugin.p2pproxy.P2PProxyService
import com.peldelia.iotplugin.p2pproxy.VasService
import com.peldelia.iotplugin.viewmodel.HttpVMCallback

class EventDownloadMgr {
    companion object{
        const val TAG = "EventDownloadMgr"
    }

    /**
     * Resolved on first use, so constructing the manager does not touch P2PProxyService until
     * getDownloadList runs.
     */
    private val mVasService: VasService by lazy { P2PProxyService.getVasService() }

    /**
     * 获取下载列表
     */
    fun getDownloadList(startTime:Long,endTime:Long, vMSubscriber:HttpVMCallback<DownloadM3U8Info> ) {
        RaltaraLogUtils.i(TAG, "getDownloadList : startTime $startTime endTime $endTime")
        // The device id is read from DeviceInfoCache on every call, and the port comes from the
        // current P2P algorithm's HLS setting.
        mVasService.getVideoPlayAddressWithDeviceId(
            DeviceInfoCache.getDeviceId(),
            startTime,
            endTime,
            null,
            IoTVideoInitializer.getP2pAlgorithm().getHLSPort(),
            vMSubscriber
        )

    }


}
