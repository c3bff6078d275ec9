/*
 * Narrows each emitted batch of events to EventInfo items whose summary contains the search key,
 * adds titles for the device, and passes the result to the producer.
 */
package com.landalia.impl_cloud_smartguard.smart_service.impl

import com.landalia.alarm_adapter.entity.EventInfo
import event.EventItem
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

internal class EventSearchCollector(
    private val deviceId: String,
    private val producer: ProducerScope<MutableList<EventItem>>,
    private val searchKey: String
) : FlowCollector<List<EventItem>> {
    override suspend fun emit(value: List<EventItem>) {
        val eventInfoList = value.filterIsInstance<EventInfo>()
            .filter { it.summary.contains(searchKey) }

        // trySend never suspends, so if the channel is already closed this batch is simply
        // dropped.
        producer.trySend(VDevGuardServiceImpl.addEventTitle(deviceId, eventInfoList).toMutableList())
    }
}
