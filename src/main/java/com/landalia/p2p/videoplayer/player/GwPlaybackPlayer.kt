/*
 * Drives recorded-video playback on top of GwVideoPlayer by sending numbered commands through
 * native.nativePlaybackControl, and routes the generic pausePlay and resumePlay to those commands.
 * initPlayer registers a native IPlaybackListener. That listener reposts each position and status
 * update onto the main thread and forwards it to whatever listener is set at that moment. release
 * clears that listener, so posts still pending are dropped.
 */
package com.landalia.p2p.videoplayer.player

import com.landalia.p2p.utils.LogUtils
import com.landalia.p2p.utils.ThreadUtils.runOnMainThread

/**
 * 录像播放器
 */
class GwPlaybackPlayer : GwVideoPlayer() {
    companion object {
        private const val TAG = "GwPlaybackPlayer"
    }

    /**
     * Read when each posted callback runs, not when it is posted, so it may be set before or after
     * initPlayer; null silences updates.
     */
    private var mPlaybackListener: IPlaybackListener? = null

    /**
     * 获取播放状态
     */
    fun getPlaybackStatus() = native.nativeGetPlaybackStatus()

    /**
     * 播放下一个视频
     *
     * @param fileName
     * @param position
     */
    fun nextPlayback(fileName: String, position: Long = 0) {
        LogUtils.i(TAG, "nextPlayback(fileName = $fileName, position = $position)")
        native.nativePlaybackControl(fileName, 5, position)
    }

    /**
     * 暂停播放
     */
    override fun pausePlay() {
        LogUtils.i(TAG, "pausePlay()")
        pausePlayback()
    }

    /**
     * 暂停播放
     */
    fun pausePlayback() {
        LogUtils.i(TAG, "pausePlayback()")
        native.nativePlaybackControl("", 2, 0)
    }

    override fun release() {
        LogUtils.i(TAG, "release()")
        // Nulled before super.release() so that callbacks already queued on the main thread find
        // no listener.
        mPlaybackListener = null
        super.release()
    }

    /**
     * 恢复播放
     */
    override fun resumePlay() {
        LogUtils.i(TAG, "resumePlay()")
        resumePlayback()
    }

    /**
     * 恢复播放
     */
    fun resumePlayback() {
        LogUtils.i(TAG, "resumePlayback()")
        native.nativePlaybackControl("", 3, 0)
    }

    /**
     * 播放 seek 功能
     *
     * @param position
     */
    fun seekPlayback(position: Long) {
        LogUtils.i(TAG, "seekPlayback(position = $position)")
        native.nativePlaybackControl("", 4, position)
    }

    /**
     * 设置设置回放播放监听器
     *
     * @param listener IPlaybackListener
     */
    fun setPlaybackListener(listener: IPlaybackListener?) {
        LogUtils.i(TAG, "setPlaybackListener(IPlaybackListener = $listener)")
        mPlaybackListener = listener
    }


    /**
     * 设置设置回放倍速
     *
     * @param speed
     * @param position
     */
    fun setPlaybackSpeed(speed: Float, position: Long) {
        LogUtils.i(TAG, "setPlaybackSpeed(speed = $speed, position = $position)")
        // Only whether speed equals 0f chooses the command (9 for zero, 8 otherwise), and position
        // is the only value passed; for example, setPlaybackSpeed(2f, 3000) sends ("", 8, 3000).
        native.nativePlaybackControl("", if (0f == speed) 9 else 8, position)
    }

    override fun initPlayer() {
        super.initPlayer()
        native.nativeSetPlaybackListener(object : IPlaybackListener {
            override fun onPositionUpdate(position: Int, maxTime: Int) {
                runOnMainThread {
                    mPlaybackListener?.onPositionUpdate(position, maxTime)
                }
            }

            override fun onStatusChange(status: Int) {
                LogUtils.i(TAG, "IPlaybackListener.onStatusChange(status = $status)")
                runOnMainThread {
                    mPlaybackListener?.onStatusChange(status)
                }
            }
        })
    }
}
