/*
 * Declares the events a cloud player reports to its client: snapshots, taps, preparation, info
 * codes, completion, errors, finished seeks and SEI data. Only the code-and-path snapshot callback
 * has a default body.
 */
package com.peldania.lib_cloud_player.gwplayer

import android.view.View

interface OnPlayerCallBack {
    //截图结果回调
    fun onSnapShot(imgData: ByteArray?)

    fun onSnapShot(resultCode: Int, savePath: String? = null) {}

    //视频区域点击回调
    fun onClick(videoView: View)

    //播放器准备完成回调
    fun onPrepare(preparedTime: Int)

    //播放信息回调
    fun onInfo(what: Int, extra: Int)

    //播放结束
    fun onComplete()

    //播放器播放异常回调
    fun onError(errorCode: Int): Boolean

    //播放跳转完成回调
    fun onSeekComplete()

    //SEI数据回调
    fun onSeiData(seiData: SEIData)
}
