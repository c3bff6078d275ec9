/*
 * Decides whether an event gets a bird identification menu. The alarm type check and device BIS
 * support must both pass before the code branches on the device's BIS status. ACTIVATED or EXPIRED
 * devices query bird details and collect them through BirdIdentifyCollector. Any other status,
 * including null, directly adds a locked normal menu.
 */
package com.landalia.impl_cloud_smartguard.event

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.api_dev_list.api.IDevPayServerApi
import com.landalia.impl_cloud_smartguard.entities.PlayBarMenu
import com.landalia.impl_cloud_smartguard.smart_service.GuardServiceFactory
import com.landalia.lib_compo_mediator.GwCompoMediator

internal class BirdIdentifyTask(
    private val eventInfo: EventInfo,
    private val vm: GuardEventVM
) {

    suspend fun execute() {
        // 判断设备是否支持
        val supportBis = GwCompoMediator.getInstance()
            .getCompoApi(IDevPayServerApi::class.java)
            ?.devSupportBIS(eventInfo.deviceId) ?: false

        // 是否为鸟类事件
        val isBirdEvent = eventInfo.alarmTypes.contains(110)

        RaltaraLogUtils.i(
            "GuardEventVM",
            "observerBirdIdentifyMenu->isBirdEvent=$isBirdEvent, supportBis=$supportBis"
        )

        if (!isBirdEvent || !supportBis) {
            return
        }

        val bisStatus = GwCompoMediator.getInstance()
            .getCompoApi(IDevPayServerApi::class.java)
            ?.devBISStatus(eventInfo.deviceId)

        if (bisStatus == IDevPayServerApi.ServerType.ACTIVATED
            || bisStatus == IDevPayServerApi.ServerType.EXPIRED
        ) {
            // collect suspends execute until the query flow completes, and each emitted value adds
            // a menu.
            GuardServiceFactory
                .queryBirdDetail(
                    deviceId = eventInfo.deviceId,
                    alarmId = eventInfo.alarmId
                )
                .collect(
                    BirdIdentifyCollector(bisStatus, vm)
                )
        } else {
            vm.addBirdMenu(
                PlayBarMenu.BirdIdentifyMenu
                    .normal(locked = true)
            )
        }
    }
}
