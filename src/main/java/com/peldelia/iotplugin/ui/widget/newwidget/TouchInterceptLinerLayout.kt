/*
 * LinearLayout whose touch interception can be forced on: while isIntercept is true, it claims
 * every event offered to onInterceptTouchEvent, so children stop getting the gesture and this
 * layout's own onTouchEvent receives it. Otherwise the normal LinearLayout rules apply.
 */
package com.peldelia.iotplugin.ui.widget.newwidget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

/**
 * 拦截触摸事件
 * @property isIntercept Boolean
 */
class TouchInterceptLinerLayout : LinearLayout {
    companion object {
        const val TAG = "TouchInterceptLinerLayout"
    }

    /**
     * Read on each intercept check and false by default, which leaves normal dispatch unchanged.
     */
    var isIntercept = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttr: Int
    ) : super(
        context,
        attributeSet,
        defStyleAttr
    )

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return if (isIntercept) {
            true
        } else {
            super.onInterceptTouchEvent(ev)
        }
    }
}
