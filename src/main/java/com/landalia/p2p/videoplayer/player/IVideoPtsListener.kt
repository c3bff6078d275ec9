package com.landalia.p2p.videoplayer.player

/**
 * 视频 Pts 变化监听器
 *
 */
interface IVideoPtsListener {
    /**
     * Pts 变化回调
     *
     * @param pts
     */
    fun onVideoPts(pts: Long)
}
