/*
 * Asks DevShowFrameUtils to switch a device's frame mode and posts the new state to
 * frameModeChangedLD only when the switch succeeds.
 */
package com.landalia.impl_monitor.ui.fragment.functionbar

private suspend fun MonitorFunctionBarVM.changeFrameMode(deviceId: String, open: Boolean) {
    val result: Boolean = DevShowFrameUtils.changeFrameMode(deviceId, open)
    if (result) {
        frameModeChangedLD.postValue(open)
    }
}
