/*
 * Lets a GridLayoutManager ask the fragment how many spans each event item takes, using the fixed
 * event list and the position.
 */
package com.landalia.compo_impl_monitor_playback.ui.t_dev

import androidx.recyclerview.widget.GridLayoutManager
import event.EventItem

class VPlaybackFragmentSpanSizeLookup(
    private val fragment: VPlaybackFragment<*>,
    private val eventEntities: List<EventItem>,
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        return fragment.getEventSpanSize(eventEntities, position)
    }
}
