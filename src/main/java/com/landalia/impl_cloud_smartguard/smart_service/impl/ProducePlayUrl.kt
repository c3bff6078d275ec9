/*
 * Produces the playback URL for one alarm. It first searches the cached event lists for an
 * EventInfo with that alarm ID and a non-empty play URL. If it finds one, it sends it and ends at
 * once. Otherwise it asks the account HTTP service for a play address for the device and time
 * range, and playUrlProducer handles that flow on a main-thread scope.
 */
package com.landalia.impl_cloud_smartguard.smart_service.impl

import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.iotvideo.init.IoTVideoInitializer
import com.landalia.lib_compo_mediator.GwCompoMediator
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

internal suspend fun ProducerScope<String>.producePlayUrl(
    deviceId: String,
    startTime: Long,
    endTime: Long,
    alarmId: String
) {
    VDevGuardServiceImpl.eventListMap.values.forEach { eventList ->
        val alarmInfo = eventList.filterIsInstance<EventInfo>()
            .find { it.alarmId == alarmId }
        if (alarmInfo != null && !alarmInfo.playUrl.isNullOrEmpty()) {
            trySend(alarmInfo.playUrl!!)
            // Cancelling the producer scope ends the channel after this single URL, and return
            // skips the server request below.
            cancel()
            return
        } else {
            // This only moves on to the next cached list, so every list is checked before falling
            // back to the server.
            return@forEach
        }
    }

    val terminalId = IoTVideoInitializer.getP2pAlgorithm().getTerminalId()
    val hlsPort = IoTVideoInitializer.getP2pAlgorithm().getHLSPort()
    // The flow is null when the account API or its HTTP service is unavailable.
    val flow = GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)
        ?.accountMgr
        ?.httpService
        ?.getVideoPlayAddressWithDeviceId(
            deviceId,
            terminalId.toString(),
            hlsPort,
            startTime,
            endTime
        )
    MainScope().launch { playUrlProducer(flow, this@producePlayUrl, alarmId) }

    // This keeps the producer open until the consumer closes it, then cancels the producer scope.
    awaitClose {
        cancel()
    }
}
