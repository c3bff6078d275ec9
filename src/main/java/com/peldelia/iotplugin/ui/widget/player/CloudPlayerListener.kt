/*
 * Open adapter that implements every VideoMediaPlayer listener interface it names with empty
 * bodies, so one object can be registered for all player callbacks. Subclasses override only what
 * they need. It also declares open hooks for replay, URL reset and position updates, along with
 * time-rule accessors that default to -1 or null.
 */
package com.peldelia.iotplugin.ui.widget.player

import com.peldelia.iotplugin.ui.widget.TimeRuleView

import mediaplayer.VideoMediaPlayer

open class CloudPlayerListener : VideoMediaPlayer.OnCompletionListener,
    VideoMediaPlayer.OnErrorListener,
    VideoMediaPlayer.OnInfoListener,
    VideoMediaPlayer.OnPreparedListener,
    VideoMediaPlayer.OnSeekCompleteListener,
    VideoMediaPlayer.OnBufferingUpdateListener,
    VideoMediaPlayer.OnVideoSizeChangedListener {

    override fun onCompletion(mp: VideoMediaPlayer?) {
    }

    /**
     * Returns false for both onError and onInfo, which reports each event as not handled.
     */
    override fun onError(mp: VideoMediaPlayer?, what: Int, extra: Int): Boolean {
        return false
    }

    override fun onInfo(mp: VideoMediaPlayer?, what: Int, extra: Int): Boolean {
        return false
    }

    override fun onPrepared(mp: VideoMediaPlayer?) {}

    override fun onSeekComplete(mp: VideoMediaPlayer?) {}

    override fun onBufferingUpdate(mp: VideoMediaPlayer?, percent: Int) {}

    override fun onVideoSizeChanged(
        mp: VideoMediaPlayer?,
        width: Int,
        height: Int,
        sarMum: Int,
        sarDen: Int
    ) {
    }

    open fun replay() {}

    /**
     * Default when a subclass has no time rule. The three TimeRuleView members below likewise
     * default to null.
     */
    open val timeRuleTime:Long
        get() = -1L

    open val timeRule:TimeRuleView?
        get() = null

    open val landTimeRule:TimeRuleView?
        get() = null

    open val timeChangedListener:TimeRuleView.OnTimeChangedListener?
        get() = null

    open fun updateVideoPosition(
        currentPosition: Long,
        videoDuration: Long,
        framePts: Long,
        currentPositionFromPts: Long
    ){}

    /**
     * Separate overload that adds the start time and speed. Neither updateVideoPosition calls the
     * other, so a subclass must override the one its caller uses.
     */
    open fun updateVideoPosition(
        currentPosition: Long,
        videoDuration: Long,
        framePts: Long,
        currentPositionFromPts: Long,
        startPlayTime: Long,
        speed: Int
    ) {}

    open fun resetUrl() {

    }

}
