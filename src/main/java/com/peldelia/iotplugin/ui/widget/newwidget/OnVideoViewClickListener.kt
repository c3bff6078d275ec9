package com.peldelia.iotplugin.ui.widget.newwidget

import android.view.MotionEvent

interface OnVideoViewClickListener {
    fun onDoubleClick(e: MotionEvent?) {}

    fun onDown(e: MotionEvent?) {}

    fun onLongPress(e: MotionEvent?) {}

    fun onSingleClick(e: MotionEvent?) {}

    fun onUp(e: MotionEvent?) {}
}
