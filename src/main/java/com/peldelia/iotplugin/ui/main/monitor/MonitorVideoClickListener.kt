/*
 * Routes double and single taps to the monitor layout and passes finger-up events to the PTZ
 * processor through the shared ObjectRef, so a processor assigned later still receives them.
 */
package com.peldelia.iotplugin.ui.main.monitor

import android.view.MotionEvent

import com.peldelia.iotplugin.ui.widget.newwidget.OnVideoViewClickListener

import kotlin.jvm.internal.Ref

internal class MonitorVideoClickListener(private val ptzGestureMoveProcessor: Ref.ObjectRef<PTZGestureMoveProcessor>,private val layout: IOTMonitorLayout) :
    OnVideoViewClickListener {
    override fun onDoubleClick(e: MotionEvent?) {
        super.onDoubleClick(e)
        // The tap position is passed only when an event exists, but changeVideo(true) runs even
        // for a null event.
        e?.let { layout.videoDoubleClickHandle(it.x, it.y,true) }
        layout.changeVideo(true)
    }

    override fun onDown(e: MotionEvent?) {
        super.onDown(e)
    }

    override fun onLongPress(e: MotionEvent?) {
        super.onLongPress(e)
    }

    override fun onSingleClick(e: MotionEvent?) {
        super.onSingleClick(e)
        layout.monitorSingleTapUp()
    }

    override fun onUp(e: MotionEvent?) {
        super.onUp(e)
        ptzGestureMoveProcessor.element?.onUp(e)
    }
}
