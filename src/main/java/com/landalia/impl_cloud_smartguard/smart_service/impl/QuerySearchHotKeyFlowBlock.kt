/*
 * Runs a device's hot-search-text request inside a channel producer: texts from the start time to
 * that day's end are fetched from the account component's HTTP service, then collected on the main
 * scope into a collector that is given this producer.
 */
package com.landalia.impl_cloud_smartguard.smart_service.impl

import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.lib_compo_mediator.GwCompoMediator
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

internal suspend fun ProducerScope<List<String>>.querySearchHotKeyFlowBlock(
    startTime: Long,
    deviceId: String
) {
    // The service takes seconds, so both bounds are divided by 1000.
    val endTime = GwTimeUtils.getTodayEnd(startTime) / 1000
    val accountMgrService =
        GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)
            ?.accountMgr
    val actionFlow = accountMgrService?.httpService?.getHotSearchText(
        deviceId,
        (startTime / 1000).toInt(),
        endTime.toInt()
    )
    MainScope().launch {
        actionFlow?.collect(SearchHotKeyCollector<Unit>(deviceId, this@querySearchHotKeyFlowBlock, this))
    }
    awaitClose { cancel() }
}
