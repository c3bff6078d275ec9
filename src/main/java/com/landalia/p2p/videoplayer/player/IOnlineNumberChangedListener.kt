package com.landalia.p2p.videoplayer.player

/**
 * 人数变化监听器
 */
interface IOnlineNumberChangedListener {
    /**
     * 在线人数变化
     *
     * @param num 在线人数
     */
    fun onOnlineNumberChanged(num: Int)
}
