/*
 * A NestedScrollView whose scrolling can be switched off with canScroll. When scrolling is off, or
 * when two or more pointers are down, it never takes touch events away from its children.
 */
package com.landalia.widget_common.scroll

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

class GwScrollView: NestedScrollView {

    private var canScroll = true

    constructor(context: Context):this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?): super(context, attributeSet)

    fun canScroll(canScroll: Boolean) {
        this.canScroll = canScroll
    }
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val pointerCount = ev.pointerCount
        // Multi-pointer gestures such as pinches therefore stay with the children.
        return if (canScroll && pointerCount < 2) {
            super.onInterceptTouchEvent(ev)
        } else {
            false
        }
    }

}
