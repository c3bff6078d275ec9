package com.landalia.p2p.videoplayer.player

/**
 * 回调状态
 */
interface IPlaybackListener {
    /**
     * position 变化回调
     *
     * @param position 当前播放 position
     * @param maxTime 视频最大时间position
     */
    fun onPositionUpdate(position: Int, maxTime: Int)

    /**
     * 播放状态变化回调
     *
     * @param status PlaybackStatus
     */
    fun onStatusChange(status: Int)
}
