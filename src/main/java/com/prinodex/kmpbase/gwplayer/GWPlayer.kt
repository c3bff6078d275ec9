/*
 * Public entry point that pairs the player controls with a composable video surface. Position,
 * duration, playing state and seek success come straight from the wrapped object, so their values
 * and error results are whatever it returns.
 */
package com.prinodex.kmpbase.gwplayer

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * 对外播放器入口：跨平台公开 API，所有调用委托给 [InnerGWPlayer]。
 */
class GWPlayer(private val inner: InnerGWPlayer) : IGWPlayer {
    /**
     * Builds a new inner player for each instance, so callers never need to create one themselves.
     */
    constructor() : this(InnerGWPlayer())

    @Composable
    fun VideoView(index: Int = 0, modifier: Modifier = Modifier) {
        inner.InnerVideoView(index, modifier)
    }

    override fun play() = inner.play()
    override fun play(mediaPath: String) = inner.play(mediaPath)
    override fun currentPositionMs(): Long = inner.currentPositionMs()
    override fun durationMs(): Long = inner.durationMs()
    override fun isPlaying(): Boolean = inner.isPlaying()
    override fun pause() = inner.pause()
    override fun release() = inner.release()
    override fun screenshot(savePath: String, onResult: (GWPlayerScreenshotResult) -> Unit) =
        inner.screenshot(savePath, onResult)
    override fun seekTo(positionMs: Long): Boolean = inner.seekTo(positionMs)
}
