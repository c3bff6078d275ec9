/*
 * Collects the date-list HTTP flow and hands each action to handleDatesAction.
 */
package com.landalia.impl_cloud_smartguard.smart_service.impl

import com.google.gson.JsonObject
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow

internal suspend fun ProducerScope<List<Long>>.collectLoadDates(
    flow: Flow<HttpAction<JsonObject>>?,
    deviceId: String,
    scope: CoroutineScope,
) {
    // A null flow collects nothing, so this producer sends nothing.
    flow?.collect { it ->
        handleDatesAction(it, deviceId, this@collectLoadDates, scope)
    }
}
