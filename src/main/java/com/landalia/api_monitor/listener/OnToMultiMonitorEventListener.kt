/*
 * Callbacks around entering multi-monitor mode. They cover too few devices, the device selection
 * dialog being shown, dismissed, confirmed or cancelled, the delay after the dialog closes, and
 * the moments just before and after the switch.
 */
package com.landalia.api_monitor.listener

import com.landalia.api_monitor.api.IMonitorCompoApi

/**
 * Every method has an empty default body, so an implementer overrides only the events it needs.
 */
interface OnToMultiMonitorEventListener {

    /** 无法进入多监的回调，传递可选择设备数 */
    fun onNoEnoughDeviceEvent(deviceCount: Int) { }

    /** 要进入多监前的回调 */
    fun beforeToMultiMonitor(selectedDeviceList: List<String>) { }

    /** 要进入多监后的回调 */
    fun afterToMultiMonitor() { }

    /** 显示多监设备选择弹窗的回调 */
    fun onShowMultiMonitorDeviceSelectDialog(dialog: IMonitorCompoApi.IMultiMonitorDeviceSelectDialog) { }

    /** 隐藏多监设备选择弹窗的回调 */
    fun onDismissMultiMonitorDeviceSelectDialog(dialog: IMonitorCompoApi.IMultiMonitorDeviceSelectDialog) { }

    /** 多监设备选择弹窗 点击了开始多监按钮的回调，传递当前选中设备列表 */
    fun onDialogConfirmButtonClickedEvent(selectedDeviceList: List<String>) { }

    /** 多监设备选择弹窗 点击了取消按钮的回调 */
    fun onDialogCancelButtonClickedEvent() { }

    /** 从关闭弹窗到进入多监延时一段时间的回调 */
    fun onStartDelayToMultiMonitor(selectedDeviceList: List<String>) { }
}
