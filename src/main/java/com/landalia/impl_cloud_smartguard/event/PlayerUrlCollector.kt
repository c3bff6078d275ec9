/*
 * Receives each play URL from a flow and passes it to the view model's cloud player: it sets the
 * source, prepares the player, logs the event and then starts playback. Playback starts only if
 * the lifecycle is RESUMED. A URL that arrives while the screen is not resumed leaves the player
 * prepared but not started.
 */
package com.landalia.impl_cloud_smartguard.event

import androidx.lifecycle.Lifecycle
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.base_utils.time.GwTimeUtils
import kotlinx.coroutines.flow.FlowCollector

internal class PlayerUrlCollector(
    private val vm: GuardEventVM,
    private val eventInfo: EventInfo,
    private val lifecycle: Lifecycle,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // 设置播放地址
        vm.cloudPlayer?.setDataResource(value)
        // 开始播放前应该 prepare
        vm.cloudPlayer?.prepare()
        // 打印日志
        val tempEventId = vm._eventInfo.value?.alarmId
        // startTime is in seconds, so it is multiplied by 1000 for the millisecond-based
        // formatter.
        val displayTime = GwTimeUtils.formatTime(
            eventInfo.startTime * 1000L, "yyyy-MM-dd HH:mm:ss"
        )
        RaltaraLogUtils.i(
            "GuardEventVM",
            "preparePlayer alarmId:$tempEventId alarmTime:$displayTime, fragmentState:${lifecycle.currentState}"
        )

        //fragment在resume状态，才播放视频
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            vm.cloudPlayer?.start()
        }
    }
}
