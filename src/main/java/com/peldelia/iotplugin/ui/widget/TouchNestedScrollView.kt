/*
 * Extends NestedScrollView and records the Y position of the first finger down each time touches
 * are checked for interception, without changing which events are intercepted. It also holds an
 * optional ScrollTouchListener with top and bottom callbacks and two public flags that callers can
 * set.
 */
package com.peldelia.iotplugin.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.core.widget.NestedScrollView

/**
 *<p><b>Package:</b> com.peldelia.iotplugin.ui.widget</p>
 * <p><b>Classname:</b> TouchNestedScrollView</p>
 * <p><b>Description:</b> 滚动监听</p>
 */
class TouchNestedScrollView : NestedScrollView {

    var listener: ScrollTouchListener? = null

    private var scaledTouchSlop = 0

    private var startY: Float = 0f

    var isInterceptScrollTop: Boolean = false

    var isInterceptScrollBottom: Boolean = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // The pixel touch slop for this device comes from ViewConfiguration.
        scaledTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }


    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // ACTION_DOWN is only the first finger touching, so later fingers do not reset startY.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            startY = ev.y
        }
        // Returns the base class decision, so scrolling and interception work as in
        // NestedScrollView.
        return super.onInterceptTouchEvent(ev)
    }

    interface ScrollTouchListener {

        fun toTop()

        fun toDown()

    }

}
