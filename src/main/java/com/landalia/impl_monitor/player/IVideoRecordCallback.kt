/*
 * Recording progress callbacks: start, video and audio time updates, stop with code and path, and
 * failure code.
 */
package com.landalia.impl_monitor.player

interface IVideoRecordCallback {

    /**
     * 开始录制
     */
    fun onStartRecord()

    /**
     *  录制更新时间
     */
    fun onRecordTimeUpdate(videoTime:Long, audioTime:Long)

    /**
     *  录制停止
     */
    fun onStopRecord(code: Int, videoPath: String)

    /**
     * 录制失败
     */
    fun onRecordError(errorCode: Int)
}
