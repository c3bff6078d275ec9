/*
 * Delivers one page of playback file results, together with an error that may be null.
 */
package com.landalia.iotvideo.player.playback

import com.gw.player.entity.ErrorInfo
import com.landalia.iotvideo.player.playback.entity.PlaybackPage

fun interface FileCallback {
    /**
     * 当返回错误码不为 0 时，说明查询失败，失败原因可根据返回的错误码进行诊断
     */
    fun onReceiveData(page: PlaybackPage, error: ErrorInfo?)
}
