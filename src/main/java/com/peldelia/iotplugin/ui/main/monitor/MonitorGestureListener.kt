/*
 * Forwards fling, move and zoom gestures to the PTZ gesture processor held in a shared ObjectRef,
 * and on zoom also updates the layout's enlarge state and scale tips. The processor is read
 * through the ref on every event, so one set after this listener is built is still reached, and
 * events are skipped while it is null.
 */
package com.peldelia.iotplugin.ui.main.monitor

import android.view.MotionEvent

import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.ui.widget.newwidget.OnGestureListener

import kotlin.jvm.internal.Ref

internal class MonitorGestureListener(
    private val ptzGestureMoveProcessor: Ref.ObjectRef<PTZGestureMoveProcessor>,
    private val layout: IOTMonitorLayout
) : OnGestureListener {

    override fun onFling(direction: Int) {
        ptzGestureMoveProcessor.element?.onFling(direction)
    }

    override fun onMove(
        e0: MotionEvent?,
        e1: MotionEvent?,
        distanceX: Float,
        distanceY: Float
    ) {
        ptzGestureMoveProcessor.element?.onMove(e0, e1, distanceX, distanceY)
    }

    override fun onZoom(x0: Float, y0: Float, x1: Float, y1: Float, scale: Float) {
        ptzGestureMoveProcessor.element?.onZoom(x0, y0, x1, y1, scale)
        // Any scale above 1 marks the main monitor as enlarged, and 1 or less clears that state.
        layout.viewBinding.zoomLayout.setMainMonitorEnlarge(scale > 1)
        // The second argument of changeScaleTipsShow is true in portrait or when monitorModel is
        // 1, and false in every other case.
        if (BasicTools.isScreenPortrait()) {
            layout.changeScaleTipsShow(
                scale,
                true,
                BasicCls.isDualDevice()
            )
        } else if (layout.viewBinding.idPlayerLayout.monitorModel == 1) {
            layout.changeScaleTipsShow(
                scale,
                true,
                BasicCls.isDualDevice()
            )
        } else {
            layout.changeScaleTipsShow(
                scale,
                false,
                BasicCls.isDualDevice()
            )
        }
    }
}
