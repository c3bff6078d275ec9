/*
 * Immutable video stream description; codec, frame rate and dimensions are required, and pixel
 * format defaults to YUV420P.
 */
package com.landalia.iotvideo.player.entity

import com.landalia.iotvideo.player.constant.AVPixelFormat
import com.landalia.iotvideo.player.constant.VideoCodecId

data class VideoFormat(
    val codecId: VideoCodecId,
    val frameRate: Float,
    val width: Int,
    val height: Int,
    val pixFmt: AVPixelFormat = AVPixelFormat.AV_PIX_FMT_YUV420P
)
