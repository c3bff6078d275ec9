/*
 * Holds a video stream's codec id, pixel format, frame rate and size, with a multi-line text form.
 */
package com.landalia.iotvideo.player.video_call

data class VideoFormat(
    val codecId: Int,
    val pixFmt: Int,
    val frameRate: Float,
    val width: Int,
    val height: Int
) {
    override fun toString(): String {
        // Each field sits on its own line after a full-width colon, and a blank line comes before
        // the closing brace.
        return "videoFormat = {" +
                "codecId：" + codecId + "\n" +
                "pixFmt：" + pixFmt + "\n" +
                "frameRate：" + frameRate + "\n" +
                "width：" + width + "\n" +
                "height：" + height + "\n" +
                "\n}"
    }
}
