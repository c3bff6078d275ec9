/*
 * Sends one deduplicated page of events and ends its collection.
 */
package com.landalia.impl_cloud_smartguard.smart_service.impl

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import event.EventItem

internal suspend fun emitNextPage(
    startTimeList: List<Long>,
    deduplicateList: Ref.ObjectRef<List<EventItem>>,
    containsDate: Boolean,
    haveEventDates: MutableList<Long>?,
    producerScope: ProducerScope<List<EventItem>>,
    collectScope: CoroutineScope,
    deviceId: String,
    startTime: Long
) {
    // No events left for a date listed as having events: drop that date from the cached dates
    if (deduplicateList.element.isEmpty() && containsDate) {
        // Dates are compared by isDateSame, so every cached entry on the same day as startTime is
        // removed.
        haveEventDates?.let { eventDates ->
            eventDates.removeIf { date ->
                VDevGuardServiceImpl.isDateSame(date, startTime)
            }
            // Writes the trimmed list back so later loads skip that empty date.
            VDevGuardServiceImpl.eventDatesMap[deviceId] = eventDates
        }
    }
    // Sent even when empty, so the consumer always gets a reply.
    producerScope.trySend(deduplicateList.element)
    collectScope.cancel()
}
