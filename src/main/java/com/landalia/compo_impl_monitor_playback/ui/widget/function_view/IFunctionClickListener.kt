/*
 * Callbacks for playback control taps; PlaybackLandFunView calls these from its button click
 * listeners, passing the tapped view where a method takes one.
 */
package com.landalia.compo_impl_monitor_playback.ui.widget.function_view

import android.view.View

interface IFunctionClickListener {
    fun onPlayPause()
    fun onPlayRate(orientation: Int, view: View)
    fun onPanorama(view: View)
    fun onPlaybackMute(muteNow: Boolean)
    fun onRecord(view: View)
    fun onPlaybackSnap(view: View)
    fun onFullScreen()
    fun onQuitFullScreen()
    fun onThreeCamSplit(split: Boolean)
    fun onLandChangeViewType(toBigSmall: Boolean)
}
