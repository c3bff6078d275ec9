/*
 * Forwards each bird identification emitted by a flow to the view model, paired with the alarm id
 * of the event it was queried for.
 */
package com.landalia.impl_monitor.ui.fragment.functionbar

import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.api_cloud_smartguard.entity.BirdIdentify
import kotlinx.coroutines.flow.FlowCollector

internal class BirdDetailCollector(
    private val vm: MonitorFunctionBarVM,
    private val eventInfo: EventInfo,
) : FlowCollector<BirdIdentify> {
    override suspend fun emit(value: BirdIdentify) {
        vm.birdDetailLd.postValue(eventInfo.alarmId to value)
    }
}
