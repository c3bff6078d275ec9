/*
 * Set of callbacks from the function-bar views to their host. The portrait bar calls only the
 * snap, record, mute, full-screen, definition and changeCamVideoViewType callbacks, and passes the
 * tapped view where a method takes one.
 */
package com.landalia.impl_monitor.ui.widget.function_view

import android.view.View

interface OnFunctionClickListener {


    fun quitFull()
    fun onFullScreen()

    fun onChangedVideoViewSize(view: View)
    fun onSnap(view: View)
    fun onRecord(view: View)
    fun onDefinition(view: View)
    fun onMute()
    fun onFunctionClick(clickView: View, clickMode: Int)
    fun onWorkModeClick()

    fun onLandBackClick()
    fun onPtz(showLandPtz: Boolean)
    fun onStartTalk()
    fun onStopTalk()
    fun onCall()
    fun onPtzClick(): Boolean
    fun changeExpelStatus()
    fun changeLaserStatus(status: Boolean)
    fun changeWhiteLightStatus(status: Boolean)
    fun onWhiteLightProgress(progress: Int)
    fun changeCamVideoViewType(select: Boolean)
    fun startOrStopVideoCall(status: Boolean)
}
