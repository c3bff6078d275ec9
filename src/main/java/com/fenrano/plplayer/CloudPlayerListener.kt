/*
 * Gives every OnPlayerCallBack method an empty body, so a subclass overrides only the callbacks it
 * needs. PLPlayer takes an instance through setOnPlayerListener and forwards its player events to
 * it.
 */
package com.fenrano.plplayer

import android.view.View

abstract class CloudPlayerListener : OnPlayerCallBack {

    /**
     * 播放开始回调
     */
    override fun onPrepare(preparedTime: Int) {}

    /**
     * 播放错误回调
     */
    override fun onError(errorCode: Int, userInfo: String?, dataSource: String?): Boolean {
        // Returning false by default reports the error back through PLPlayer to the player's error
        // listener as not handled.
        return false
    }

    /**
     * 播放结束回调
     */
    override fun onComplete() {}


    /**
     * 画面尺寸变化回调
     */
    override fun onSizeChanged(width: Int, height: Int) {}

    /**
     * 拖动播放回调
     */
    override fun onSeekComplete() {}

    /**
     * 播放信息回调
     */
    override fun onInfo(what: Int, extra: Int, pts: Long) {}

    override fun onClick(videoView: View, tag: Int) {}

    override fun onDoubleClick(videoView: View, tag: Int) {}

    /**
     * 快照回调
     */
    override fun onSnapShot(
        resultCode: Int,
        savePath: String?,
        pathList: MutableList<String>,
        view: View
    ) {

    }

    override fun onSnapShot(imgData: ByteArray?) {}
    override fun onSeiData(seiData: SEIData) {}

}
