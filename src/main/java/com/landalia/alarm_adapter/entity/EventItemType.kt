/*
 * Numeric view-type codes for the event list's rows: title, item and footer.
 */
package com.landalia.alarm_adapter.entity

enum class EventItemType(val type: Int) {
    EventTitle(0),
    EventItem(1),
    EventFooter(2)
}
