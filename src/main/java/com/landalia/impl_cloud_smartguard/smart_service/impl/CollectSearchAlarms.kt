/*
 * Feeds an alarm search's HTTP results into a SearchAlarmCollector, which sends event lists to the
 * producer and can cancel the calling scope when the request fails.
 */
package com.landalia.impl_cloud_smartguard.smart_service.impl

import com.google.gson.JsonObject
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import event.EventItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow

internal suspend inline fun CoroutineScope.collectSearchAlarms(
    actionFlow: Flow<HttpAction<JsonObject>?>?,
    deviceId: String,
    startTime: Long,
    searchKey: String,
    producer: ProducerScope<MutableList<EventItem>>
) {
    // A null flow collects nothing, so the function returns at once without sending anything.
    actionFlow?.collect(SearchAlarmCollector(deviceId, startTime, searchKey, producer, this))
}
