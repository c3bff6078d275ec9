/*
 * Mutable description of a video stream: codec, frame rate, size and pixel format; the defaults
 * give codec NONE, zero size and YUV420P.
 */
package com.gw.player.entity

import com.gw.player.constants.AVPixelFormat
import com.gw.player.constants.VideoCodecId

data class VideoFormat(
    var codecId: VideoCodecId = VideoCodecId.NONE,
    var frameRate: Float = 0f,
    var width: Int = 0,
    var height: Int = 0,
    var pixFmt: AVPixelFormat = AVPixelFormat.AV_PIX_FMT_YUV420P,
) {
    override fun toString(): String {
        return "VideoFormat(codecId=$codecId, frameRate=$frameRate, width=$width, height=$height, pixFmt=$pixFmt)"
    }
}
