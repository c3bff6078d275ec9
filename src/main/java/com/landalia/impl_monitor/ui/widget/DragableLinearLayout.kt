/*
 * A LinearLayout whose children can be dragged within its bounds and later slid back to where they
 * were when first touched. dispatchTouchEvent passes every event to mainDragHelper, which may
 * capture any child and clamps it inside the layout. On a child's first touch, its left/top and
 * its own ViewDragHelper are recorded in originalViewPos. The layout consumes events over a child,
 * and a short, nearly still tap becomes a synthetic down/up pair sent to that child. reset slides
 * each recorded child home, and computeScroll drives all helpers each frame until they settle.
 */
package com.landalia.impl_monitor.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import com.raltara.loglibs.RaltaraLogUtils
import java.util.LinkedList
import kotlin.math.absoluteValue
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt

class DragableLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    companion object {
        private const val TAG = "DragableLinearLayout"
    }

    /**
     * One entry per child ever touched, in order of first touch; entries are only added, so reset
     * always returns to the first recorded position.
     */
    private val originalViewPos = LinkedList<OriginalPosition>()

    /**
     * Longest down-to-up time, in ms, that still counts as a tap.
     */
    private val tapTimeOut = ViewConfiguration.getTapTimeout()
    private val callback: ViewDragHelper.Callback = object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            return true
        }

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            // Keeps the child inside the layout; e.g. width 500 and child width 100 allow left
            // 0..400.
            return left.coerceIn(0, width - child.width)
        }

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            return top.coerceIn(0, height - child.height)
        }

    }
    /**
     * Given to the per-child helpers, which are used only to settle views back in reset.
     */
    private val emptyCallback = object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            return true
        }
    }

    private val mainDragHelper: ViewDragHelper =
        ViewDragHelper.create(this, 1.0f, callback)

    /**
     * Recomputed from the pointer position on every dispatched event and read by the intercept and
     * touch handlers.
     */
    private var touchInChildView = false

    private fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        return sqrt((x2 - x1).pow(2) + (y2 - y1).pow(2))
    }

    /**
     * Sends a down and an up at the child's centre, 100 ms apart in event time, straight to the
     * child so its own click handling runs.
     */
    private fun simulateClick(view: View) {
        val downTime = System.currentTimeMillis()
        val eventTime = System.currentTimeMillis()
        val x = view.width.toFloat() / 2
        val y = view.height.toFloat() / 2

        val downEvent = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_DOWN, x, y, 0)
        val upEvent =
            MotionEvent.obtain(downTime, eventTime + 100, MotionEvent.ACTION_UP, x, y, 0)

        view.dispatchTouchEvent(downEvent)
        view.dispatchTouchEvent(upEvent)

        downEvent.recycle()
        upEvent.recycle()
    }

    override fun computeScroll() {
        var needContinueDrag = false
        for ((_, _, _, helper) in originalViewPos) {
            if (helper.continueSettling(true)) {
                needContinueDrag = true
            }
        }
        val mainContinueSettling = mainDragHelper.continueSettling(true)
        // Keeps requesting animation frames only while some helper is still moving a view.
        if (!needContinueDrag && !mainContinueSettling) {
            return
        }
        ViewCompat.postInvalidateOnAnimation(this)
    }

    private var downEvent: MotionEvent? = null;
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Runs before the hit test so drag state advances on every event, including ones outside
        // any child.
        mainDragHelper.processTouchEvent(ev)
        // Uses current child bounds, so a dragged child is hit at its new place.
        val touchView = mainDragHelper.findTopChildUnder(ev.x.roundToInt(), ev.y.roundToInt())

        touchInChildView = touchView != null

        if (touchView != null && originalViewPos.none { it.view == touchView }) {
            val (left, top) = touchView.let {
                it.left to it.top
            }
            originalViewPos.add(
                OriginalPosition(
                    touchView, left, top, ViewDragHelper.create(
                        this, 1F, emptyCallback
                    )
                )
            )
        }
        RaltaraLogUtils.i(TAG, "touchView=$touchView")

        if (touchInChildView) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    downEvent?.recycle()
                    downEvent = null
                    // Copied because the framework may reuse ev after dispatch.
                    downEvent = MotionEvent.obtain(ev)

                }

                MotionEvent.ACTION_UP -> {
                    downEvent?.let {
                        val timeoutDiff = ev.eventTime - it.eventTime
                        val diff = distance(ev.x, ev.y, it.x, it.y).absoluteValue
                        // Tap test: e.g. down at (10,10) and up at (13,14) after 80 ms gives
                        // distance 5, a click if 80 ≤ tapTimeOut and 5 < touchSlop.
                        if (timeoutDiff <= tapTimeOut && diff < mainDragHelper.touchSlop) {
                            touchView?.let {
                                simulateClick(it)
                            }
                        }
                    }

                    downEvent?.recycle()
                    downEvent = null
                }

                MotionEvent.ACTION_CANCEL -> {
                    downEvent?.recycle()
                    downEvent = null
                }
            }
        } else {
            // A pointer outside every child drops the stored down, so a later up cannot become a
            // click.
            downEvent?.recycle()
            downEvent=null
        }

        if (touchInChildView) {
            // super.dispatchTouchEvent is skipped here, so children get touches only from
            // simulateClick.
            return true
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (touchInChildView) {
            return true
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (touchInChildView) {
            return true
        }
        return super.onTouchEvent(ev)
    }

    fun reset() {
        // smoothSlideViewTo returns true when the view still has to move; an empty list means no
        // child has been touched yet.
        val needContinueSettling =
            originalViewPos.map { (view, left, top, helper) -> helper.smoothSlideViewTo(view, left, top) }
        if (needContinueSettling.isEmpty()) {
            return
        }
        if (needContinueSettling.any { it }) {
            ViewCompat.postInvalidateOnAnimation(this@DragableLinearLayout)
        }
    }
}
