package com.landalia.compo_impl_monitor_playback.ui.fragment

import androidx.recyclerview.widget.GridLayoutManager
import event.EventItem

/**
 * Span size of each event grid item, delegated to the fragment.
 */
class EventSpanSizeLookup(
    private val fragment: LocalPlaybackFragment,
    private val events: List<EventItem>
) : GridLayoutManager.SpanSizeLookup() {
    /**
     * Positions index into the list passed at construction, so it must match the adapter's items.
     */
    override fun getSpanSize(position: Int): Int {
        return fragment.getEventSpanSize(events, position)
    }

}
