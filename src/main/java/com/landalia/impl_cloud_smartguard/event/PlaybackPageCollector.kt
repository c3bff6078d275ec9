/*
 * Opens the playback page for a device whenever a Boolean is emitted, passing it on as the
 * videoPlay flag. IoT devices use the playback component and get a start time, while other devices
 * go through the main component without one.
 */
package com.landalia.impl_cloud_smartguard.event

import com.landalia.api_monitor_playback.api.IPlaybackCompoApi
import com.landalia.base_appenv.AppEnv
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.t_saas.kits.IoTDeviceUtils
import com.prinodex.api_main.IMainApi
import kotlinx.coroutines.flow.FlowCollector

internal class PlaybackPageCollector(
    private val deviceId: String,
    private val vm: GuardEventVM
) : FlowCollector<Boolean> {

    override suspend fun emit(videoPlay: Boolean) {
        if (IoTDeviceUtils.isIoTDevice(deviceId)) {
            // The event start time is multiplied by 1000, so 45 becomes 45000, and missing event
            // info gives 0.
            GwCompoMediator.getInstance()
                .getCompoApi(IPlaybackCompoApi::class.java)
                ?.startPlaybackActivity(
                    AppEnv.APP,
                    deviceId,
                    videoPlay,
                    startPlayTime = vm._eventInfo.value
                        ?.startTime
                        ?.times(1000L)
                        ?: 0L
                )
            return
        }

        GwCompoMediator.getInstance()
            .getCompoApi(IMainApi::class.java)
            ?.openGDevPlayback(
                AppEnv.APP,
                deviceId,
                videoPlay
            )
    }
}
