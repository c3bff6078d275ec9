package com.landalia.iotvideo.player.playback

import com.gw.player.entity.ErrorInfo
import com.landalia.iotvideo.player.playback.entity.PlaybackDelResult

/**
 * Single-method interface, so it can be given as a lambda. delFailFiles is an empty array, never
 * null, when there are no failures.
 */
fun interface DeleteCallback {
    /**
     * @param delFailFiles 删除失败的文件列表
     * @param totalDelCnt  共删除的文件个数
     * @param totalFailCnt 删除失败的文件个数
     */
    fun onReceiveData(
        delFailFiles: Array<PlaybackDelResult>,
        totalDelCnt: Int,
        totalFailCnt: Int,
        error: ErrorInfo?
    )
}
