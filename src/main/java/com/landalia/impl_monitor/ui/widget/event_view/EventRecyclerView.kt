package com.landalia.impl_monitor.ui.widget.event_view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * The event list of the monitor page. Like EventScrollView it remembers where the current gesture
 * went down, so the page can compare a drag against it.
 */
class EventRecyclerView : RecyclerView {

    /**
     * Screen-relative Y where the current gesture went down. Reset to 0 on ACTION_UP or ACTION_CANCEL.
     */
    var downY: Float = 0f
        private set

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if (e.action == MotionEvent.ACTION_DOWN) {
            downY = e.rawY
        } else if (MotionEvent.ACTION_UP == e.action || MotionEvent.ACTION_CANCEL == e.action) {
            downY = 0f
        }
        return super.onInterceptTouchEvent(e)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (MotionEvent.ACTION_UP == e.action || MotionEvent.ACTION_CANCEL == e.action) {
            downY = 0f
        }
        return super.onTouchEvent(e)
    }
}
