/*
 * Makes each grid span size come from the fragment's getEventSpanSize, using the event list and
 * the adapter position.
 */
package com.landalia.impl_cloud_smartguard

import androidx.recyclerview.widget.GridLayoutManager

import event.EventItem

class EventSpanSizeLookup(
    private val fragment: NewSmartGuardFragment,
    private val list: List<EventItem>
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        return fragment.getEventSpanSize(list, position)
    }

}
