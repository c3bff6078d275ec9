/*
 * Loads the device's guard dates and hands them to DevGuardDatesCollector, which flags the days
 * that have data. This happens only when the first load status the device reports is NORMAL.
 */
package com.landalia.impl_cloud_smartguard

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.impl_cloud_smartguard.smart_service.GuardServiceFactory
import kotlinx.coroutines.flow.first

class QueryDevGuardDatesTask(
    private val deviceId: String,
    private val vm: SmartGuardVM
) {

    suspend fun run() {
        val loadStatus = GuardServiceFactory.getDeviceLoadStatus(deviceId)
            .first()
        // Any other status just logs and returns, so the daily flags stay unchanged.
        if (loadStatus != GuardServiceFactory.LoadStatus.NORMAL) {
            RaltaraLogUtils.i("SmartGuardVM", "queryDevGuardDates deviceLoadStatus != LoadStatus.NORMAL")
            return
        }
        //获取设备守护日期列表
        val flow = GuardServiceFactory.loadGuardDates(deviceId)
        flow.collect(
            DevGuardDatesCollector(vm)
        )
    }

}
