/*
 * Fetches the device's bird-song list through the account HTTP service and collects the flow into
 * BirdSongsCollector. A null anywhere in the lookup chain skips the query.
 */
package com.landalia.impl_monitor.utils

import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.lib_compo_mediator.GwCompoMediator
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.queryAllBirdSongs(deviceId: String) {
    GwCompoMediator.getInstance()
        .getCompoApi(AccountMgrApi::class.java)
        ?.accountMgr
        ?.httpService
        ?.queryBirdsSoundsList(deviceId)
        ?.collect(
            BirdSongsCollector(deviceId)
        )
}
