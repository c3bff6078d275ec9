/*
 * Describes one SD card recording by start, end, duration and type, plus a play start time, and
 * implements IJsonEntity from the JSON kit.
 */
package com.landalia.compo_impl_monitor_playback.player

import com.landalia.lib_json_kit.IJsonEntity

data class SDCardPlaybackFile(
    var startTime: Long = 0,
    var endTime: Long = 0,
    var duration: Long = 0,
    var type: String = "",
    var startPlayTime: Long = 0  //播放开始时间
) : IJsonEntity {
    override fun toString(): String {
        return "SDCardPlaybackFile(startTime=$startTime, endTime=$endTime, duration=$duration, type=$type, startPlayTime=$startPlayTime)"
    }

}
