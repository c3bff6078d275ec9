/*
 * A FrameLayout that reports double taps anywhere on itself, including over its children, to a
 * callback set through onDoubleClickListener. Events at the intercept stage go to a lazily built
 * GestureDetector. When it sees the second tap, the callback runs and the layout intercepts, so
 * the children get a cancel. With no callback set, events pass through untouched.
 */
package com.landalia.impl_monitor.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout

class DoubleClickFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    companion object {
        private const val TAG = "DoubleClickFrameLayout"
    }

    /*
     * 在拦截阶段识别双击，双击时交给doubleTapBlock处理并拦截该事件
     */
    @delegate:SuppressLint("ClickableViewAccessibility")
    private val gestureDetector by lazy {
        GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDoubleTap(e: MotionEvent): Boolean {
                // Passes this layout to the callback so one block can serve several layouts.
                doubleTapBlock?.invoke(this@DoubleClickFrameLayout)
                return true
            }
        })
    }
    private var doubleTapBlock: ((DoubleClickFrameLayout) -> Unit)? = null

    fun onDoubleClickListener(block:(DoubleClickFrameLayout) -> Unit) {
        doubleTapBlock = block
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) {
            return super.onInterceptTouchEvent(ev)
        }
        // No callback means no detector work, so the lazy detector is not built before one is set.
        if (doubleTapBlock == null) {
            return super.onInterceptTouchEvent(ev)
        }
        // onDoubleTap fires on the second down and returns true, so this returns true and takes
        // the gesture away from the children.
        if (gestureDetector.onTouchEvent(ev)) {
            return true
        }
        return super.onInterceptTouchEvent(ev)
    }
}
