package com.landalia.impl_cloud_smartguard.smart_service.impl

import com.landalia.api_cloud_smartguard.entity.BirdIdentify
import com.landalia.impl_cloud_smartguard.smart_service.api.IDevGuardService
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import event.EventItem

/**
 * Guard service that loads nothing: every query emits an empty result and completes.
 */
object DoNothingImpl : IDevGuardService {
    /**
     * Never filled here, so lookups always miss.
     */
    override val eventListMap: HashMap<String, MutableList<EventItem>> = HashMap()

    override val birdDetailList: HashMap<String, BirdIdentify> = HashMap()

    override fun getGuardDates(deviceId: String): Flow<MutableList<Long>> {
        return callbackFlow {
            trySend(ArrayList<Long>())
            // Cancelling the producer ends the flow after the single send; callbackFlow rejects a
            // block that returns normally without awaitClose.
            cancel()
        }
    }

    /**
     * Reporting every date as fully loaded means no further pages are requested.
     */
    override fun isLoadEnd(deviceId: String, dateTime: Long): Boolean {
        return true
    }

    override fun loadGuardEvents(
        deviceId: String,
        startTime: Long,
        lastAlarmId: String
    ): Flow<MutableList<EventItem>> {
        return callbackFlow {
            trySend(ArrayList())
            cancel()
        }
    }

    override fun deleteGuardEvents(
        deviceId: String,
        alarmIds: List<String>,
        dateTime: Long,
        callBack: (success: Boolean) -> Unit
    ) {
        // Nothing is stored, so there is nothing to delete and the callback is not invoked.
    }
}
