/*
 * Runs an alarm search for one device over a time window and delivers the found events through the
 * enclosing producer's channel. The HTTP flow is collected in a separate main-thread scope, and
 * awaitClose keeps this producer alive until the consumer closes it.
 */
package com.landalia.impl_cloud_smartguard.smart_service.impl

import com.google.gson.JsonObject
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import event.EventItem

suspend fun ProducerScope<List<EventItem>>.iisSearchAlarm(startTime: Long, deviceId: String, searchKey: String) {
    // Divided by 1000 like startTime below, so both bounds go to iisSearch in the same unit and
    // fit in an Int.
    val endTime = GwTimeUtils.getTodayEnd(startTime) / 1000
    val accountMgrApi = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)
    val flow: Flow<HttpAction<JsonObject>>? = accountMgrApi?.accountMgr?.getHttpService()
        ?.iisSearch(deviceId, searchKey, (startTime / 1000).toInt(), endTime.toInt())
    val searchScope = MainScope()
    // This producer is passed in so the collector can send result lists into its channel.
    searchScope.launch { collectSearchAlarms(flow, deviceId, startTime, searchKey, this@iisSearchAlarm) }
    // Closing the channel cancels the search scope, which stops collection of the HTTP flow.
    awaitClose { searchScope.cancel() }
}
