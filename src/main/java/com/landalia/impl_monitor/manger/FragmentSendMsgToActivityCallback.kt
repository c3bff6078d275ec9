/*
 * Single-method callback that carries a device id for a monitor-device change.
 */
package com.landalia.impl_monitor.manger

interface FragmentSendMsgToActivityCallback {
    // 切换监控设备
    fun onChangeMonitorDevice(deviceId: String)
}
