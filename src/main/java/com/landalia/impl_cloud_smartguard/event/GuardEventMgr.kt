/*
 * Holds one shared guard event list; set replaces all items, and get returns the live list, so
 * later set or clear calls change it.
 */
package com.landalia.impl_cloud_smartguard.event

import event.EventItem

object GuardEventMgr {

    private val events = mutableListOf<EventItem>()

    fun getGuardEventList(): List<EventItem> {
        return events
    }

    fun setGuardEventList(guardEventList: List<EventItem>) {
        events.clear()
        events.addAll(guardEventList)
    }

    fun clearGuardEventList() {
        events.clear()
    }
}
