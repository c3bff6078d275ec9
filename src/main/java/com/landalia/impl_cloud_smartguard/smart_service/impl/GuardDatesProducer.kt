/*
 * Yields a device's event dates from VDevGuardServiceImpl.eventDatesMap when cached, otherwise
 * from loadDatesFromServer through GuardDatesCollector.
 */
package com.landalia.impl_cloud_smartguard.smart_service.impl

import com.raltara.loglibs.RaltaraLogUtils
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun ProducerScope<List<Long>>.guardDatesProducer(deviceId: String) {
    val eventDates = VDevGuardServiceImpl.eventDatesMap[deviceId]
    RaltaraLogUtils.i("VDevGuardServiceImpl", "getGuardDates(eventDates=$eventDates)")
    if (eventDates != null) {
        trySend(eventDates)
        cancel()
    } else {
        VDevGuardServiceImpl.loadDatesFromServer(deviceId).collect(GuardDatesCollector(this))
    }
    // Suspends until the producer is closed or cancelled, which the cached branch has already
    // done.
    awaitClose { this.cancel() }
}
