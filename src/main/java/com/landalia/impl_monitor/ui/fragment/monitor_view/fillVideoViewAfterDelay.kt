/*
 * Waits 1000 ms in the calling coroutine, which is IO when reached from a fling. It then launches
 * a main-dispatcher child that calls fillVideoViewOnFling.
 */
package com.landalia.impl_monitor.ui.fragment.monitor_view

import com.gw.player.render.GwVideoView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.fillVideoViewAfterDelay(
    fragment: MonitorViewFragment,
    ioTVideoView: GwVideoView,
    direction: Int
) {
    delay(1000)
    launch(Dispatchers.Main) {
        fragment.fillVideoViewOnFling(ioTVideoView, direction)
    }
}
