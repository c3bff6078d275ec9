package com.landalia.iotvideo.player.playback.entity

data class PlaybackFile(
    val startTime: Long,    // 开始时间，从 1970 年 1 月 1 日到现在的时长，单位是微秒。
    val endTime: Long,      // 结束时间，从 1970 年 1 月 1 日到现在的时长，单位是微秒。
    val duration: Long,     // 时长。单位是微秒。
    val type: String        // 片段类型
) {

    fun startTimeMS(): Long {
        // Integer division truncates, e.g. 2_999 µs becomes 2 ms.
        return startTime / 1000
    }

    fun endTimeMS(): Long {
        return endTime / 1000
    }

    /**
     * duration is stored as given, not computed from endTime minus startTime.
     */
    fun durationMS(): Long {
        return duration / 1000
    }

}
