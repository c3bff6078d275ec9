/*
 * Pushes one event list into the fragment: the adapter and a fresh span lookup both take this same
 * list, so span sizes match the items shown.
 */
package com.landalia.compo_impl_monitor_playback.ui.t_dev

import com.landalia.compo_impl_monitor_playback.ui.widget.BottomViewState
import event.EventItem

internal class EventRvDataUpdate(
    private val fragment: VPlaybackFragment<*>,
    private val eventEntities: List<EventItem>
) {
    fun update() {
        // If the adapter or layout manager is null, that step is skipped, but the bottom state is
        // still set.
        fragment.alarmAdapter?.updateData(eventEntities)
        fragment.layoutManager?.spanSizeLookup = VPlaybackFragmentSpanSizeLookup(fragment, eventEntities)
        if (eventEntities.isEmpty()) {
            fragment.mViewBinding.layoutEventErrorBottom.setBottomViewState(BottomViewState.EMPTY_EVENT)
        } else {
            fragment.mViewBinding.layoutEventErrorBottom.setBottomViewState(BottomViewState.NONE)
        }
    }
}
