/*
 * Turns a fling on a camera video view into a delayed fill. Each fling is logged with its
 * direction and the view's tag, and only passes on if filterCanScrollPtz allows it.
 */
package com.landalia.impl_monitor.ui.fragment.monitor_view

import com.gw.player.render.GwVideoView
import com.gw.player.render.view.IGwVideoViewGesture
import com.raltara.loglibs.RaltaraLogUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

internal class IotVideoViewFlingListener(
    private val ioTVideoView: GwVideoView,
    private val fragment: MonitorViewFragment
) : IGwVideoViewGesture.OnFlingListener {
    override fun onFling(direction: Int) {
        RaltaraLogUtils.i(
            "MonitorViewFragment",
            "iotVideoViewFiling direction:$direction camId:${ioTVideoView.tag}"
        )
        if (!fragment.filterCanScrollPtz(ioTVideoView, direction)) return
        // Each accepted fling gets a fresh MainScope that is never kept or cancelled here, and the
        // delayed fill starts on the IO dispatcher.
        MainScope().launch(Dispatchers.IO) {
            fillVideoViewAfterDelay(fragment, ioTVideoView, direction)
        }
    }
}
