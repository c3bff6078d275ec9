/*
 * Supplies one BirdIdentify? for a device and alarm. It answers from
 * VDevGuardServiceImpl.birdDetailList when the key deviceId + "_" + alarmId is present. Otherwise
 * it queries through the account module's HTTP service and lets BirdDetailCollector send, cache
 * and cancel.
 */
package com.landalia.impl_cloud_smartguard.smart_service.impl

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_cloud_smartguard.entity.BirdIdentify
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.lib_compo_mediator.GwCompoMediator
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun ProducerScope<BirdIdentify?>.birdDetailProducer(
    deviceId: String,
    alarmId: String
) {
    if (VDevGuardServiceImpl.birdDetailList.containsKey(deviceId + "_" + alarmId)) {
        val cacheDetail = VDevGuardServiceImpl.birdDetailList[deviceId + "_" + alarmId]
        RaltaraLogUtils.i("VDevGuardServiceImpl", "getBirdDetail cacheDetail=$cacheDetail")
        trySend(cacheDetail)
        cancel()
    } else {
        (GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java))
            ?.accountMgr
            ?.getHttpService()
            ?.queryBirdRecAlarm(deviceId, alarmId)
            ?.collect(BirdDetailCollector(this, deviceId, alarmId))
        // If any step of the ?. chain yields null, nothing is collected, and the producer waits
        // here until it is cancelled from outside.
        awaitClose { this.cancel() }
    }
}
