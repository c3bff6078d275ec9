package com.landalia.p2p.videoplayer.player

/**
 * 录像功能的监听
 */
interface IRecordListener {
    /**
     * 录像错误
     *
     * @param errorCode
     */
    fun onRecordError(errorCode: Int)

    /**
     * 录像时间变化的回调
     *
     * @param videoTime 录制的视频时间
     * @param audioTime 录制的音频时间
     */
    fun onRecordTimeUpdate(videoTime: Long, audioTime: Long)

    /**
     * 录像开始的回调
     *
     */
    fun onStartRecord()

    /**
     * 录像停止的回调
     *
     * @param code
     * @param path
     */
    fun onStopRecord(code: Int, path: String)
}
