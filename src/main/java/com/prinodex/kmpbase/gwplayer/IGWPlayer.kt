/*
 * Player control contract with positions in milliseconds; screenshot reports through a callback
 * instead of returning a value.
 */
package com.prinodex.kmpbase.gwplayer

interface IGWPlayer {
    fun play()
    fun play(mediaPath: String)
    fun currentPositionMs(): Long
    fun durationMs(): Long
    fun isPlaying(): Boolean
    fun pause()
    fun release()
    fun screenshot(savePath: String, onResult: (GWPlayerScreenshotResult) -> Unit)
    fun seekTo(positionMs: Long): Boolean
}
