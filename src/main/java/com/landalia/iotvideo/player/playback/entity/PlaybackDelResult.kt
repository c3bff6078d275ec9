/*
 * Result of deleting a playback segment: its start time and error code.
 */
package com.landalia.iotvideo.player.playback.entity

data class PlaybackDelResult(
    var startTime:Long, //起始时间
    var errCode:Int     //错误代码
)
