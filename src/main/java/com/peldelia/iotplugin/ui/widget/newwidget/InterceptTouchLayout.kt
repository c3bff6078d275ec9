/*
 * Keeps all touch events from its children and passes each one straight to the first child's
 * onTouchEvent.
 */
package com.peldelia.iotplugin.ui.widget.newwidget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * 拦截所有触摸事件
 */
class InterceptTouchLayout : FrameLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    )

    /**
     * Requires a child: with none, getChildAt(0) returns null and the call throws. Returning true
     * keeps the gesture here.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        //把事件转交给第一个子视图
        getChildAt(0).onTouchEvent(event)
        return true
    }

    /**
     * Intercepting every event routes even the first down to onTouchEvent.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }
}
