/*
 * Turns one date-list HTTP action into a list of millisecond timestamps and ends the load. A
 * success is parsed, filtered, cached per device and sent. A failure or unparsable body sends an
 * empty list. Either outcome cancels the collecting scope, so only the first terminal action is
 * handled.
 */
package com.landalia.impl_cloud_smartguard.smart_service.impl

import com.google.gson.JsonObject
import com.landalia.lib_json_kit.GsonKit
import com.landalia.t_saas.bean.http.EventDates
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope

internal suspend fun ProducerScope<List<Long>>.handleDatesAction(
    it: HttpAction<JsonObject>,
    deviceId: String,
    datesScope: ProducerScope<List<Long>>,
    collectScope: CoroutineScope
) {
    when (it) {
        is HttpAction.Success -> {
            val timeList = ArrayList<Long>()
            // A null body or failed parse yields null and falls through to the empty-list branch
            // below.
            val eventData = GsonKit.jsonToEntity(it.data?.toString(), EventDates::class.java)
            eventData?.data?.dates?.let { dates ->
                dates.forEach { date ->
                    if (VDevGuardServiceImpl.dateCanLoadEvent(deviceId, date * 1000L)) {
                        // Server dates are scaled to milliseconds: 86400 becomes 86400000; dates
                        // rejected by dateCanLoadEvent are left out.
                        timeList.add(date * 1000L)
                    }
                }
                VDevGuardServiceImpl.eventDatesMap[deviceId] = timeList
                datesScope.trySend(timeList)
                // Stops the flow collection once a result has been sent.
                collectScope.cancel()
            } ?: run {
                // A missing dates list sends an empty list and leaves eventDatesMap unchanged.
                datesScope.trySend(arrayListOf())
                collectScope.cancel()
            }
        }

        is HttpAction.Fail -> {
            datesScope.trySend(arrayListOf())
            collectScope.cancel()
        }

        else -> {}
    }
}
