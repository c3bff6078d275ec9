/*
 * Single callback telling the caller that a pause request has completed.
 */
package com.landalia.p2p.videoplayer.player

/**
 * 暂停渲染完成回调
 */
interface IPauseVideoRenderCallback {
    fun onPauseSuccess()
}
