package com.landalia.widget_common.float_window.interfaces

import android.view.MotionEvent

interface OnFloatTouchListener {
    fun onTouch(event: MotionEvent)
}
