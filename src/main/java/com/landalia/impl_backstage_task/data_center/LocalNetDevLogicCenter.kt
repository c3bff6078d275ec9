/*
 * Gathers devices found on the local network into one shared cache and tells listeners when it
 * changes. searchLocalNetDev does nothing while network configuration to a device is in progress.
 * Otherwise it runs two searches. W devices come through LocalNetSearchManager, either by joining
 * a running search or starting a new one. T devices come through the wired config query, guarded
 * by isSearchingTDev. Both results are converted by DevInfoToLocalDevice and merged by devId in
 * saveNewLocalDev. Each real change sends the whole cache to every listener in
 * BackstageTaskManager.listenerList.
 */
package com.landalia.impl_backstage_task.data_center

import com.gw.player.entity.ErrorInfo
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_backstage_task.entity.LocalNetDevInfo
import com.landalia.compo_config_net.api.api.ConfigDeviceApi
import com.landalia.impl_backstage_task.BackstageTaskManager
import com.landalia.impl_backstage_task.kits.DevInfoToLocalDevice
import com.landalia.iotvideo.netconfig.DeviceInfo
import com.landalia.iotvideo.netconfig.DevNetConfigMgr
import com.landalia.iotvideo.player.api.IIoTCallback
import com.landalia.lib_ap_config_net.ILocalNetSearchListener
import com.landalia.lib_ap_config_net.LocalNetSearchManager
import com.landalia.lib_ap_config_net.entity.LocalNetGDevInfo
import com.landalia.lib_compo_mediator.GwCompoMediator
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 局域网设备搜索数据中心
 */
object LocalNetDevLogicCenter {
    /**
     * Passed as the timeout argument only when a new W-device search is started.
     */
    private const val ONCE_SEARCH_LOCAL_NET_DEV_TIME_OUT = 4000
    private const val TAG = "LocalNetDevLogicCenter"
    /**
     * A copy-on-write list, so a listener iterating it sees a snapshot that later removes or adds
     * do not disturb.
     */
    val mCacheLocalNetDevs: MutableList<LocalNetDevInfo> = CopyOnWriteArrayList()

    /**
     * Prevents a second T-device query while one is pending. It is cleared in onSuccess before
     * results are handled, and in onError.
     */
    private var isSearchingTDev = false

    /**
     * Only the cache is emptied; searches still running can refill it, and isSearchingTDev is left
     * as it is.
     */
    fun clearDataCenter() {
        RaltaraLogUtils.i(TAG, "clearDataCenter")
        mCacheLocalNetDevs.clear()
    }

    /**
     * Returns the first cached entry whose devId equals the given one; a null id matches an entry
     * whose devId is null.
     */
    private fun obtainDevWithId(devId: String?): LocalNetDevInfo? {
        val cacheDevList = mCacheLocalNetDevs
        return cacheDevList.firstOrNull {
            devId == it.devId
        }
    }

    fun searchLocalNetDev() {
        RaltaraLogUtils.i(TAG, "searchLocalNetDev")
        val configDeviceApi =
            GwCompoMediator.getInstance().getCompoApi(ConfigDeviceApi::class.java)
        // A missing ConfigDeviceApi counts as not configuring, so the search goes ahead.
        val configDevNet = configDeviceApi?.isConfigNetToDev() ?: false
        if (configDevNet) {
            // 正在配网过程中, 不搜索本地设备
            RaltaraLogUtils.i(TAG, "searchLocalNetDev stop:because config net to dev")
            return
        }

        // 搜索 W设备
        if (LocalNetSearchManager.getInstance().hasSearchTaskRunning()) {
            // 添加监听来实现回调
            LocalNetSearchManager.getInstance().addSearchListener(
                mLocalNetSearchListener
            )
        } else {
            LocalNetSearchManager.getInstance().start(
                4, ONCE_SEARCH_LOCAL_NET_DEV_TIME_OUT, mLocalNetSearchListener
            )
        }

        // 搜索 T 设备
        if (!isSearchingTDev) {
            isSearchingTDev = true
            DevNetConfigMgr.wiredNetConfig().queryDevList(object : IIoTCallback<Array<DeviceInfo>> {
                override fun onSuccess(devices: Array<DeviceInfo>) {
                    super.onSuccess(devices)
                    isSearchingTDev = false
                    if (devices != null) {
                        RaltaraLogUtils.i(TAG, "search t local device success:$devices")
                        // Each found device is converted; an empty result leaves the cache
                        // unchanged.
                        val localNetDevs = devices.map { DevInfoToLocalDevice.tLocalDevToLocalDevice(it) }
                        if (localNetDevs.isNotEmpty()) {
                            saveLocalDevInfo(localNetDevs)
                        }
                    }
                }

                // An error only clears the flag, so the next call can query again; the cache is
                // kept.
                override fun onError(error: ErrorInfo?) {
                    isSearchingTDev = false
                }
            })
        }
    }

    /**
     * Entries are merged one by one, so listeners may be notified once for each changed device.
     */
    internal fun saveLocalDevInfo(localDevs: List<LocalNetDevInfo>) {
        localDevs.forEach {
            saveNewLocalDev(it)
        }
    }

    /**
     * An entry equal to the cached one by == returns without notifying. One with the same devId
     * but different data replaces the old entry and moves to the end of the list. An unknown devId
     * is appended.
     */
    private fun saveNewLocalDev(newLocalDev: LocalNetDevInfo) {
        val oldLocalDev = obtainDevWithId(newLocalDev.devId)
        if (oldLocalDev != null) {
            if (oldLocalDev == newLocalDev) {
                return
            } else {
                mCacheLocalNetDevs.remove(oldLocalDev)
                mCacheLocalNetDevs.add(newLocalDev)
            }
        } else {
            mCacheLocalNetDevs.add(newLocalDev)
        }

        // Listeners receive the live cache list itself rather than a copy.
        BackstageTaskManager.listenerList.forEach {
            it.onSearchLocalDev(mCacheLocalNetDevs)
        }
    }

    private val mLocalNetSearchListener: ILocalNetSearchListener =
        object : ILocalNetSearchListener {
            override fun onReceiveNewDev(searchDev: LocalNetGDevInfo) {
                saveNewLocalDev(DevInfoToLocalDevice.gLocalDevToLocalDevice(searchDev))
            }

            // The final batch re-merges devices already reported; those that are unchanged return
            // early without notifying again.
            override fun onReceiveTotalDevWhenFinish(receivedDevs: List<LocalNetGDevInfo>?) {
                if (receivedDevs == null) {
                    return
                }
                val localDevInfos = receivedDevs.map { DevInfoToLocalDevice.gLocalDevToLocalDevice(it) }
                saveLocalDevInfo(localDevInfos)
            }

            override fun onSearchFinish() {
                RaltaraLogUtils.i(TAG, "searchLocalNetDev onSearchFinish")
            }

            // Errors are only logged; the cache and the T-device flag are not touched.
            override fun onError(errorCode: Int, errorReason: String?) {
                RaltaraLogUtils.e(
                    TAG,
                    "searchLocalNetDev error, errorCode:" + errorCode + ", errorReason:" + errorReason
                )
            }
        }
}
