/*
 * Handles the cloud playback address response for one alarm. On success it parses the URL and
 * writes it into every cached EventInfo with that alarmId across
 * VDevGuardServiceImpl.eventListMap. It then sends the URL and cancels the given scope. On failure
 * it sends an empty string, and Loading is ignored.
 */
package com.landalia.impl_cloud_smartguard.smart_service.impl

import com.google.gson.JsonObject
import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.lib_json_kit.GsonKit
import com.landalia.t_saas.bean.http.CloudPlaybackAddress
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

internal class PlayUrlCollector(
    private val callbackFlow: ProducerScope<String>,
    private val scope: CoroutineScope,
    private val alarmId: String
) : FlowCollector<HttpAction<JsonObject>> {
    override suspend fun emit(action: HttpAction<JsonObject>) {
        when (action) {
            is HttpAction.Loading -> {}
            is HttpAction.Success -> {
                val url =
                    GsonKit.jsonToEntity(action.data.toString(), CloudPlaybackAddress::class.java)
                        ?.address?.url ?: ""
                VDevGuardServiceImpl.eventListMap.values.forEach {
                    // find stops at the first match in each list, so a list holding the same
                    // alarmId twice has only its first entry updated.
                    it.filterIsInstance<EventInfo>().find { eventInfo ->
                        eventInfo.alarmId == alarmId
                    }?.apply {
                        playUrl = url
                    }
                }
                callbackFlow.trySend(url)
                // This cancels the scope passed in, not callbackFlow; from PlayUrlProducer that is
                // the scope running this collection.
                scope.cancel()
            }
            is HttpAction.Fail -> {
                callbackFlow.trySend("")
                scope.cancel()
            }
        }
    }
}
