/*
 * Declares the callbacks PLPlayer forwards from the video player: preparation, errors, completion,
 * seeking, info, clicks, snapshots and parsed SEI data.
 */
package com.fenrano.plplayer

import android.view.View

interface OnPlayerCallBack {
    /**
     * 播放开始回调
     */
    fun onPrepare(preparedTime: Int)

    /**
     * 播放错误回调
     */
    fun onError(errorCode: Int, userInfo: String?, dataSource: String?): Boolean

    /**
     * 播放结束回调
     */
    fun onComplete()

    fun onSizeChanged(width: Int, height: Int)

    fun onSeekComplete()

    /**
     * pts defaults to 0, and PLPlayer calls this without passing it.
     */
    fun onInfo(what: Int, extra: Int, pts: Long = 0)

    fun onClick(videoView: View, tag: Int)

    fun onDoubleClick(videoView: View, tag: Int)

    /**
     * PLPlayer passes NORMAL_VIEW.ordinal, which is 0, as the tag of onClick.
     */
    enum class ViewTag {
        NORMAL_VIEW, SECOND_VIEW
    }

    /**
     * 快照回调
     */
    fun onSnapShot(
        resultCode: Int,
        savePath: String? = null,
        pathList: MutableList<String>,
        view: View
    ) {
    }

    fun onSnapShot(imgData : ByteArray?)

    fun onSeiData(seiData : SEIData)
}
