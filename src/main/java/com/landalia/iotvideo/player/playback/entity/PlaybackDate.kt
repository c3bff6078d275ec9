package com.landalia.iotvideo.player.playback.entity

/**
 * dateTimeMS is fixed when the object is built and division truncates, e.g. 1_500_999 µs gives
 * 1500 ms.
 */
data class PlaybackDate(
    /**
     * 数据日期的时间点，从 1970 年 1 月 1 日到现在的时长，单位是微秒。
     */
    val dateTimeUS: Long
) {

    /**
     * [dateTimeUS] 换算成 [毫秒]
     */
    val dateTimeMS = dateTimeUS / 1000

}
