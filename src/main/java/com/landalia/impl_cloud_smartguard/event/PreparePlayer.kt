/*
 * Fetches the play URL for an event's device and collects it into a PlayerUrlCollector, which
 * loads the cloud player and starts it only when allowed. This call suspends until the URL flow
 * completes.
 */
package com.landalia.impl_cloud_smartguard.event

import androidx.lifecycle.Lifecycle
import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.impl_cloud_smartguard.smart_service.GuardServiceFactory

internal suspend fun collectPlayUrl(
    eventInfo: EventInfo,
    vm: GuardEventVM,
    lifecycle: Lifecycle,
) {
    GuardServiceFactory.getPlayUrl(
        deviceId = eventInfo.deviceId, eventInfo
    ).collect(
        PlayerUrlCollector(
            vm = vm,
            eventInfo = eventInfo,
            lifecycle = lifecycle,
        )
    )
}
