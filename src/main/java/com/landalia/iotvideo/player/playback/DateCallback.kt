/*
 * Delivers the dates found by a playback date query, together with an error that may be null.
 */
package com.landalia.iotvideo.player.playback

import com.gw.player.entity.ErrorInfo
import com.landalia.iotvideo.player.playback.entity.PlaybackDate

fun interface DateCallback {

    /**
     * 当返回错误码不为 0 时，说明查询失败，失败原因可根据返回的错误码进行诊断
     */
    fun onReceiveData(recordDates: List<PlaybackDate>, error: ErrorInfo?)
}
