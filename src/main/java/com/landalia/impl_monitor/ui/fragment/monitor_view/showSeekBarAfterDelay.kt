/*
 * Waits 333 ms in the calling coroutine, then launches a main-dispatcher child that runs
 * showSeekBarFor for the device.
 */
package com.landalia.impl_monitor.ui.fragment.monitor_view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private suspend inline fun CoroutineScope.showSeekBarAfterDelay(
    fragment: MonitorViewFragment, deviceId: String
) {
    delay(333)
    launch(Dispatchers.Main) { fragment.showSeekBarFor(deviceId) }
}
