package com.peldelia.iotplugin.ui.widget.newwidget

import android.view.MotionEvent

interface OnGestureListener {
    fun onMove(e0: MotionEvent?, e1: MotionEvent?, distanceX: Float, distanceY: Float) {}

    fun onFling(direction: Int) {}

    fun onZoom(x0: Float, y0: Float, x1: Float, y1: Float, scale: Float) {}
}
