/*
 * Queries bird detail for an event's device and alarm, and sends each result to
 * BirdDetailCollector.
 */
package com.landalia.impl_monitor.ui.fragment.functionbar

import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.api_cloud_smartguard.api.ISmartGuardApi
import com.landalia.lib_compo_mediator.GwCompoMediator

private suspend fun MonitorFunctionBarVM.queryBirdDetail(eventInfo: EventInfo) {
    GwCompoMediator.getInstance().getCompoApi(ISmartGuardApi::class.java)?.apply {
        // Inside apply, this means the API, so this@queryBirdDetail is needed for the view model;
        // collect suspends until the flow ends.
        queryEventBirdDetail(eventInfo.deviceId, eventInfo.alarmId)?.collect(BirdDetailCollector(this@queryBirdDetail, eventInfo))
    }
}
