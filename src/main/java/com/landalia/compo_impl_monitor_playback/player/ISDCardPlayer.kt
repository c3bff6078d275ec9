/*
 * Defines a playback player that is given an SDCardPlaybackFile, starts from an offset and can
 * then be paused, resumed, re-rated or stopped. File boundaries, extra video views, snapshots and
 * recordings are reported back through listeners and callbacks.
 */
package com.landalia.compo_impl_monitor_playback.player

import com.gw.player.render.view.IGwVideoView
import com.fenrano.aidefinition.IPlayerAIDefinition

interface ISDCardPlayer : IPlayerAIDefinition {
    val playRate: Float
    fun pause()
    fun resume()
    fun stop()
    /**
     * The callback reports whether the new rate was applied.
     */
    fun setPlayRate(rate: Float, callback: (Boolean) -> Unit)
    fun startPlay(offset: Long)
    fun addOnMultiViewListener(listener: OnMultiViewListener)
    fun setPlaybackFile(sdCardPlaybackFile: SDCardPlaybackFile)
    fun setPlaybackFileCallback(callback: OnPlaybackFileCallback)
    /**
     * Callbacks receive a success flag and a nullable string result.
     */
    fun snapShot(
        fileMap: Map<Long, String>,
        waterMaskPath: String,
        callback: (Boolean, String?) -> Unit
    )

    fun startRecord(
        fileMap: Map<Long, String>,
        waterMaskPath: String,
        recordProgressCallback: (Long) -> Unit,
        callback: (Boolean, String?) -> Unit
    )

    fun stopRecord(): Boolean

    fun mute(mute: Boolean)
    fun isConnectingOrConnected(): Boolean
    fun isConnected(): Boolean
    fun isPlaying(): Boolean
    fun isRecording(): Boolean
    fun release()
    fun swapVideoView(firstVideoViewId: Int, secondVideoViewId: Int)


    interface OnPlaybackFileCallback {
        fun onFileBegin(fileStartTime: Long)
        fun onFileEnd(fileStartTime: Long)
    }

    interface OnMultiViewListener {
        /**
         * Returns a view for a new stream of the given size, or null; the same viewHandle is later
         * passed to onRemove.
         */
        fun onAddView(width: Int, height: Int, viewHandle: Int): IGwVideoView?
        fun onRemove(removeView: IGwVideoView, viewHandle: Int): Boolean
    }
}
