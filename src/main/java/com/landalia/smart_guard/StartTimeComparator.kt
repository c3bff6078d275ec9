/*
 * Sorts events by startTime in descending order, latest first, because the second argument is
 * compared against the first.
 */
package com.landalia.smart_guard

import com.landalia.alarm_adapter.entity.EventInfo
import kotlin.comparisons.compareValues

class StartTimeComparator : Comparator<EventInfo?> {
    override fun compare(eventInfo: EventInfo?, otherEventInfo: EventInfo?): Int {
        return compareValues(otherEventInfo!!.startTime, eventInfo!!.startTime)
    }
}
