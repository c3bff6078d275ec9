/*
 * Declares the listener for SD-card playback. It adds file-begin and file-end callbacks to
 * IoTPlayerListener, and both have empty default bodies, so implementers override only what they
 * need.
 */
package com.landalia.iotvideo.player.api

import com.gw.player.constants.PlaybackState
import com.gw.player.constants.PlayerStateEnum
import com.gw.player.entity.ErrorInfo
import com.gw.player.entity.FrameInfo
import com.gw.player.entity.MediaData
import com.gw.player.tracking.ITrackingObjectData
import com.landalia.iotvideo.player.constant.ConnectionState

interface SDPlaybackPlayerListener : IoTPlayerListener {

    /**
     * 文件开始回调
     */
    fun onBeginOfFile(fileTime: Long) {

    }

    /**
     * 文件结束回调
     */
    fun onEndOfFile(fileTime: Long, error: ErrorInfo?) {

    }
}
