/*
 * Handles app-update notifications by logging the payload and recording through BackstageSPUtils
 * that the given device needs an app update.
 */
package com.landalia.impl_backstage_task.g_event

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.g_saas.event.app_update.NotifyAppUpdateManager
import com.landalia.impl_backstage_task.mmkv.BackstageSPUtils

/**
 * 收到app更新事件
 */
object AppUpdateEventProcessor : NotifyAppUpdateManager.AppUpdateListener {

    private const val TAG = "AppUpdateEventListener"
    override fun onReceiveAppUpdateEvent(deviceId: Int, updateBytesInfo: ByteArray) {
        // contentToString renders the bytes like "[1, 2]" for the log only; just the device id, as
        // its decimal string (12 becomes "12"), is persisted.
        val infoStr = updateBytesInfo.contentToString()
        RaltaraLogUtils.d(TAG, "deviceId: $deviceId, updateBytesInfo: $infoStr")
        // 设置是否需要更新app的信息到mmkv
        BackstageSPUtils.instance.setIsNeedUpdateApp(deviceId.toString())
    }
}
