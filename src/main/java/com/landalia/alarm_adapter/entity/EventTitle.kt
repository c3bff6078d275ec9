/*
 * A header row for the event list that holds a title, a child count and display flags, and reports
 * the title view-type code so its layout can be chosen.
 */
package com.landalia.alarm_adapter.entity

import event.EventItem

data class EventTitle(
    var title: String = "",
    var childSize: Int = 0,
    var foldChild: Boolean = false,
    var showChangeRvConfig: Boolean = false,
    var showArrow: Boolean = false,
    var showYMD: Boolean = true,
    var deviceId: String = ""
): EventItem {
    override fun getItemType(): Int = EventItemType.EventTitle.type
}
