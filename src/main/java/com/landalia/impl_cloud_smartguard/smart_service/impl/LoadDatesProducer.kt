/*
 * Requests the dates that have cloud events for a device and sends them through this producer.
 * Collection runs in its own main-thread scope. Closing the channel cancels both that scope and
 * this producer.
 */
package com.landalia.impl_cloud_smartguard.smart_service.impl

import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.lib_compo_mediator.GwCompoMediator
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch
import java.util.TimeZone

suspend fun ProducerScope<List<Long>>.loadDatesFromServer(deviceId: String) {
    val accountMgrApi = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)
    val datesFlow = accountMgrApi?.accountMgr?.getHttpService()
        ?.getCloudEventExistDateList(deviceId, TimeZone.getDefault().rawOffset / 1000)
    val collectScope = MainScope()
    // Here this is the launched coroutine's scope, so the handler can cancel it after sending.
    collectScope.launch { collectLoadDates(datesFlow, deviceId, this) }
    awaitClose {
        collectScope.cancel()
        this@loadDatesFromServer.cancel()
    }
}
