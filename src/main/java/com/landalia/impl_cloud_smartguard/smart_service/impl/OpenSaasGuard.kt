/*
 * Requests a device config change and keeps the producer open until OpenSaasGuardListener sends
 * the result and cancels it.
 */
package com.landalia.impl_cloud_smartguard.smart_service.impl

import com.landalia.base_gw_utils.num.strToLong
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.fenrevo.iotvideo.accountmgr.AccountMgrInstance
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun ProducerScope<Boolean>.openGSupportSaasGuard(deviceId: String) {
    // Uses the YOSEE account manager when the account component is not registered.
    val accountMgr =
        GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)?.accountMgr ?: AccountMgrInstance.YOSEE.get()

    accountMgr.httpService.changeDevConfig(
        deviceId.strToLong(),
        0,
        0,
        OpenSaasGuardListener(deviceId, this)
    )

    // Without this the producer would finish before the asynchronous callback can send.
    awaitClose {
        this@openGSupportSaasGuard.cancel()
    }
}
