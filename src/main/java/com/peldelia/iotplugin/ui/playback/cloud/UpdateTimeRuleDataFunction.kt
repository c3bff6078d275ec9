/*
 * Replaces a time-rule segment with one that spans an alarm event when the event starts at the
 * segment's start second; otherwise the segment passes through unchanged.
 */
package com.peldelia.iotplugin.ui.playback.cloud

import com.peldelia.iotplugin.entity.PlaybackInfoEntity
import com.peldelia.iotplugin.entity.PlaybackVideoEntity
import com.peldelia.iotplugin.tools.TimeTools
import io.reactivex.Flowable
import io.reactivex.functions.Function

// 初始化或刷新更新时轴
class UpdateTimeRuleDataFunction(
    private val alarmEventList: List<PlaybackInfoEntity>
) : Function<PlaybackVideoEntity, Flowable<PlaybackVideoEntity>> {

    override fun apply(playbackVideoEntity: PlaybackVideoEntity): Flowable<PlaybackVideoEntity> {
        for (item in alarmEventList) {
            // The shifted startClock is divided by 1000 so it can be compared with the event's
            // startTime in seconds.
            val startTime: Long = TimeTools.timeToTimeZoneMinus(playbackVideoEntity.startClock) / 1000
            if (item.startTime == startTime) {
                // The first matching event wins; later events are not checked.
                return Flowable.just(
                    PlaybackVideoEntity(
                        startTime.toInt(),
                        item.endTime.toInt(),
                        255
                    )
                )
            }
        }
        return Flowable.just(playbackVideoEntity)
    }
}
