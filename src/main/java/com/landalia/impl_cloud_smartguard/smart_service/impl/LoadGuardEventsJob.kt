/*
 * Loads the next page of guard events by passing its arguments to loadNextPage.
 */
package com.landalia.impl_cloud_smartguard.smart_service.impl

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ProducerScope
import event.EventItem

internal suspend fun ProducerScope<List<EventItem>>.loadGuardEventsPage(
    lastAlarmId: String,
    loadStartTime: Ref.LongRef,
    deviceId: String,
    localEventList: List<EventItem>,
    cacheKey: String,
    isFirstLoad: Ref.BooleanRef
) {
    // loadStartTime is read once here, so later changes to the ref do not reach this call.
    loadNextPage(deviceId, this, localEventList, cacheKey, isFirstLoad, lastAlarmId, loadStartTime.element)
}
