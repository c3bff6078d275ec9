/*
 * A RecyclerView that ignores touch. It never intercepts or consumes touch events, so gestures go
 * to its children or its parents, and it reports every scroll-state change to the superclass as
 * idle.
 */
package com.landalia.widget_common.no_scroll_recycle

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class NonScrollableRecyclerView : RecyclerView {
    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context!!, attrs, defStyle)

    // 滚动状态始终按 SCROLL_STATE_IDLE 上报
    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(SCROLL_STATE_IDLE)
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        // Returning false leaves the event unconsumed, so touch never drags or flings this list.
        return false
    }
}
