/*
 * Lists the video codecs known to the player layer, as plain constants.
 */
package com.landalia.iotvideo.player.constant

enum class VideoCodecId {
    NONE,
    H264,
    MPEG4,
    JPEG,
    MJPEG,
    H265;

}
