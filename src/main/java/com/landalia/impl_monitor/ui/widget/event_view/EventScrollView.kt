/*
 * A NestedScrollView that keeps the raw screen Y of the current gesture's down event in downY for
 * other code to read, while scrolling itself is unchanged. Both touch hooks only record or clear
 * that value, then pass the event on to the superclass.
 */
package com.landalia.impl_monitor.ui.widget.event_view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

class EventScrollView : NestedScrollView {

    /**
     * Screen-relative Y where the current gesture went down, so scrolling does not shift it. Reset
     * to 0 on ACTION_UP or ACTION_CANCEL.
     */
    var downY: Float = 0f
        private set

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * DOWN is caught here because the parent's intercept hook sees it before any child does, so it
     * is recorded even when a child handles the gesture.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            downY = ev.rawY
        } else if (MotionEvent.ACTION_UP == ev.action || MotionEvent.ACTION_CANCEL == ev.action) {
            downY = 0f
        }
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * The reset is repeated here because once this view intercepts, later UP or CANCEL events
     * reach onTouchEvent rather than onInterceptTouchEvent.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (MotionEvent.ACTION_UP == ev.action || MotionEvent.ACTION_CANCEL == ev.action) {
            downY = 0f
        }
        return super.onTouchEvent(ev)
    }

}
