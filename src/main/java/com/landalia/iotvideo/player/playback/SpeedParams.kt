/*
 * Speed settings whose defaults depend on speed. At 4f, vFps defaults to 4 and dropAudio to true;
 * at 2f both stay off. The defaults are computed only at construction, so changing speed
 * afterwards does not update them.
 */
package com.landalia.iotvideo.player.playback

data class SpeedParams(
    var speed: Float = 1f,
    // 超过2倍速需要丢帧，要解码的视频每秒帧率
    var vFps: Int = if (speed > 2) 4 else 0,
    var dropAudio: Boolean = speed > 2,
    var dropVideo: Boolean = false
)
