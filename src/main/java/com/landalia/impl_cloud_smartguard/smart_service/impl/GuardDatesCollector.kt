/*
 * Forwards the first list of event dates a flow emits to a producer channel, then cancels the
 * producer so only that list arrives.
 */
package com.landalia.impl_cloud_smartguard.smart_service.impl

import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

internal class GuardDatesCollector(private val callbackFlow: ProducerScope<List<Long>>) :
    FlowCollector<List<Long>> {
    override suspend fun emit(value: List<Long>) {
        callbackFlow.trySend(value)
        callbackFlow.cancel()
    }
}
