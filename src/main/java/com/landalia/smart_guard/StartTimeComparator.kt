package com.landalia.smart_guard

import com.landalia.alarm_adapter.entity.EventInfo
import kotlin.comparisons.compareValues

class StartTimeComparator : Comparator<EventInfo?> {
    override fun compare(eventInfo: EventInfo?, eventInfo1: EventInfo?): Int {
        // The arguments are swapped, so the newest startTime sorts first. A null element throws.
        return compareValues(eventInfo1!!.startTime, eventInfo!!.startTime)
    }
}
