/*
 * Collects a playback-address request flow with PlayUrlCollector, passing its own receiver scope
 * so the collector can cancel it after the first result; a null flow sends nothing.
 */
package com.landalia.impl_cloud_smartguard.smart_service.impl

import com.google.gson.JsonObject
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow

internal suspend fun CoroutineScope.playUrlProducer(
    actionFlow: Flow<HttpAction<JsonObject>>?,
    callbackFlow: ProducerScope<String>,
    alarmId: String
) {
    actionFlow?.collect(PlayUrlCollector(callbackFlow, this, alarmId))
}
