/*
 * A RecyclerView that intercepts every touch event before its children see it. It handles an event
 * only when enableRecyclerViewClick is true and onTouchHelper returns true; in every other case
 * the event goes unconsumed.
 */
package com.landalia.widget_common.recycleview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * 默认不响应RecyclerView的点击
 */

class NoClickRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    var enableRecyclerViewClick: Boolean = false

    /**
     * When no helper is set, touches stay unconsumed even while clicks are enabled.
     */
    var onTouchHelper: ((MotionEvent) -> Boolean)? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (!enableRecyclerViewClick) return false
        return onTouchHelper?.invoke(e) == true
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        return true
    }
}
