/*
 * Wraps the combined snapshot flow so that each collection runs it through a new
 * EventListCollector bound to the view model, yielding the visible event list.
 */
package com.landalia.impl_cloud_smartguard

import com.landalia.widget_common.ktx.Quint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import event.EventItem

class EventListFlow(
    private val collectFlow: Flow<Quint<List<EventItem>?, List<Int>?, Map<String, List<String>>?, Boolean?, List<EventItem>?>>,
    private val vm: SmartGuardVM
) : Flow<List<EventItem>?> {
    override suspend fun collect(collector: FlowCollector<List<EventItem>?>) {
        collectFlow.collect(EventListCollector(collector, vm))
    }
}
