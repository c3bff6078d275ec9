/*
 * Swaps views by the local top camera id first, then adds the device's seek bar.
 */
package com.landalia.impl_monitor.ui.fragment.monitor_view

internal suspend fun MonitorViewFragment.swapViewAndAddSeekBar(
    deviceId: String
) {
    swapViewWithLocalTopCamId()
    addSeekBar(deviceId)
}
