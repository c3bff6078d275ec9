/*
 * Declares the contract for a video frame source: callers bind a lifecycle owner, set a listener
 * and a format, and then start or stop capture. Each captured frame is passed to
 * Listener.onRcvCaptureData.
 */
package com.landalia.iotvideo.player.video_call

import androidx.lifecycle.LifecycleOwner

import com.gw.player.codec.AVData

interface IVideoCapture {
    /**
     * 绑定生命周期
     */
    fun bindLifecycleOwner(owner: LifecycleOwner)

    /**
     * 设置回调
     */
    fun setListener(listener: Listener?)

    /**
     * 设置视频格式
     */
    fun setVideoFormat(format: VideoFormat)

    /**
     * 开启相机
     */
    fun start(): Int

    /**
     * 停止相机
     */
    fun stop(): Int

    /**
     * 切换摄像头
     */
    fun switchCamera(): Int

    fun isCapturing(): Boolean

    interface Listener {
        /**
         * 捕获到的数据
         */
        fun onRcvCaptureData(avData: AVData)
    }
}
