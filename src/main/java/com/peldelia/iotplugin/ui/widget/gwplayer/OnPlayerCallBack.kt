/*
 * Declares the events a player reports to its owner: SEI data, preparation, presentation timestamp
 * changes, errors, info codes, completion, seek completion, snapshots and clicks on the video
 * view.
 */
package com.peldelia.iotplugin.ui.widget.gwplayer

import android.view.View

interface OnPlayerCallBack {
    fun onSeiData(seiData: SEIData)
    fun onPrepare(preparedTime: Int)
    fun onPtsChange(pts: Long, position: Long, utcTime: Long)
    /**
     * 播放错误
     * @param errorCode
     */
    fun onError(errorCode: Int): Boolean
    fun onInfo(what: Int, extra: Int)
    fun onComplete()

    fun onSeekComplete()

    /**
     * The Int overload below has an empty default body and savePath defaults to null, so
     * implementers need only define this ByteArray overload.
     */
    fun onSnapShot(imgData: ByteArray?)

    /**
     * 抓拍
     * @param resultCode 抓拍结果
     * @param savePath 图片的保存路径
     */
    fun onSnapShot(
        resultCode: Int,
        savePath: String? = null
    ) {

    }


    fun onClick(videoView: View)

    fun onDoubleClick(videoView: View)
    enum class ViewTag {
        NORMAL_VIEW,
        SECOND_VIEW
    }
}
