/*
 * Turns the HTTP responses of a server alarm search into event lists for the producer. A failed
 * response sends an empty list and cancels the given scope. A successful one is parsed from JSON
 * into SearchAlarm. When the server marks search as disabled and returns no alarms, the key is
 * stored as a local hot key and the locally loaded guard events are filtered instead. Otherwise,
 * any returned alarms are converted to events and sent.
 */
package com.landalia.impl_cloud_smartguard.smart_service.impl

import com.google.gson.JsonObject
import com.landalia.impl_cloud_smartguard.mmkv.SmartGuardSPUtils
import com.landalia.lib_json_kit.GsonKit
import com.landalia.t_saas.bean.http.DisableStatus
import com.landalia.t_saas.bean.http.SearchAlarm
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import event.EventItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

internal class SearchAlarmCollector(
    private val deviceId: String,
    private val startTime: Long,
    private val searchKey: String,
    private val producer: ProducerScope<MutableList<EventItem>>,
    private val scope: CoroutineScope
) : FlowCollector<HttpAction<JsonObject>?> {
    override suspend fun emit(value: HttpAction<JsonObject>?) {
        when (value) {
            is HttpAction.Fail -> {
                producer.trySend(mutableListOf())
                // Cancelling the scope passed in by collectSearchAlarms stops that collection
                // after the empty result.
                scope.cancel()
            }

            is HttpAction.Success -> {
                val searchAlarm = GsonKit.jsonToEntity(
                    value.data?.toString(),
                    SearchAlarm::class.java
                )
                val alarmInfoList = searchAlarm?.data?.list

                // Even when search is disabled, a non-empty server list skips the local fallback
                // and is still sent below.
                if (searchAlarm?.data?.disable == DisableStatus.DISABLE.value) {
                    if (alarmInfoList.isNullOrEmpty()) {
                        // Server search is disabled: filter the locally loaded events instead
                        val guardEvents = VDevGuardServiceImpl.loadGuardEvents(deviceId, startTime, "")
                        SmartGuardSPUtils.getInstance()
                            .addLocalSearchHotKey(deviceId, searchKey)
                        guardEvents.collect(
                            EventSearchCollector(
                                deviceId,
                                producer,
                                searchKey
                            )
                        )
                        // Returning here stops the server-list branch from sending a second, empty
                        // result.
                        return
                    }
                }

                // A missing list sends nothing at all for this response.
                alarmInfoList?.let {
                    val eventInfoList =
                        VDevGuardServiceImpl.serverInfoToEventInfo(deviceId, alarmInfoList, true)
                    producer.trySend(eventInfoList.toMutableList())
                }
            }

            else -> {
            }
        }
    }
}
