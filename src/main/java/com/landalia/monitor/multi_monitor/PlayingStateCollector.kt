/*
 * Receives the ids of players that began playing and ignores empty ids. For each other id it marks
 * that tile as playing and starts the watch timer.
 */
package com.landalia.monitor.multi_monitor

import kotlinx.coroutines.flow.FlowCollector

class PlayingStateCollector(private val activity: MultiViewActivity) : FlowCollector<String> {

    override suspend fun emit(id: String) {
        if (id.isEmpty()) return

        activity.viewDataBinding.viewMultiMonitor.setPlaying(id)
        activity.startTouchTimer()
    }

}
