/*
 * Splits a whole number of seconds into whole minutes and leftover seconds using kotlin.time
 * durations, so 125 gives minutes 2 and seconds 5.
 */
package com.landalia.device_setting.tdevice.eventRecordSetting

import kotlin.time.DurationUnit
import kotlin.time.toDuration

data class MinutesAndSeconds(val minutes: Int, val seconds: Int) {
    companion object {
        /**
         * 从总秒数创建 MinutesAndSeconds 对象
         * @param totalSeconds 总秒数
         * @return 返回分和秒组合的对象
         */
        fun fromTotalSeconds(totalSeconds: Int): MinutesAndSeconds {
            val duration = totalSeconds.toDuration(DurationUnit.SECONDS)
            val minutes = duration.inWholeMinutes
            // Subtracting the whole minutes leaves under one minute, and negative input stays
            // negative in both parts: -125 gives -2 and -5.
            val remainingSeconds = duration - minutes.toDuration(DurationUnit.MINUTES)
            val seconds = remainingSeconds.inWholeSeconds

            return MinutesAndSeconds(minutes.toInt(), seconds.toInt())
        }
    }
}
