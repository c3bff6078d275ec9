package com.landalia.p2p.videoplayer.player

/**
 * 播放器状态监听
 */
fun interface IPlayerStatusListener {
    /**
     * 播放状态发生变化
     *
     * @param status 状态值
     */
    fun onStatusChange(status: Int)
}
