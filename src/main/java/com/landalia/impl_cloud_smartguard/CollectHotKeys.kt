/*
 * Queries hot keys for a device from a start time, posts a Loading state to _hotKeyList, then
 * collects the results through HotKeyCollector.
 */
package com.landalia.impl_cloud_smartguard

import com.landalia.impl_cloud_smartguard.smart_service.GuardServiceFactory
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction

internal suspend fun SmartGuardVM.collectHotKeys(deviceId: String, startTime: Long) {
    val flow =
        GuardServiceFactory.queryHotKey(deviceId, startTime)
    _hotKeyList.postValue(HttpAction.Loading())
    flow
        .collect(HotKeyCollector(this))
}
