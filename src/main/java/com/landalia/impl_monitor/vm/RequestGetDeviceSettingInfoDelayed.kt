/*
 * Suspends for one second, then calls requestGetDeviceSettingInfo on the view model.
 */
package com.landalia.impl_monitor.vm

import kotlinx.coroutines.delay

// 延迟1秒
suspend fun MonitorMoreFunctionVM.requestGetDeviceSettingInfoDelayed() {
    delay(1000)
    requestGetDeviceSettingInfo()
}
