/*
 * Converts saasEventList for the device and posts the result to localAlarmEntityEvent.
 */
package com.landalia.impl_monitor.ui.fragment.event

suspend fun MonitorEventVM.loadLocalAlarmEntityEvents(deviceId: String) {
    localAlarmEntityEvent.postValue(transAlarmToLocalData(deviceId, saasEventList))
}
