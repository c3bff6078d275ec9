/*
 * Applies for 4G white-listing of the cached device and suspends while the collector handles each
 * emitted response.
 */
package com.peldelia.iotplugin.ui

import com.fenrevo.iotvideo.accountmgr.AccountMgrInstance
import com.peldelia.iotplugin.data.DeviceInfoCache

internal suspend fun collectWhiteListStatus(activity: IoTMainActivity) {
        AccountMgrInstance.JALVOVEL.get()
        .getHttpService()
        .apply4GWhiteListFlow(DeviceInfoCache.getDeviceId())
        .collect(IoTMainActivityWhiteListCollector(activity))
}
