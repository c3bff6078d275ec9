package com.peldelia.iotplugin.ui.widget.itemtouch

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * Row of a swipe-menu list: the first child is the content, the children after it form the menu
 * that a drag to the left reveals. With swipe disabled the row behaves as a plain FrameLayout and
 * any open menu is closed.
 */
class SwipeMenuLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var enableSwipe = true
    private var downX = 0f
    private var lastX = 0f
    private var dragging = false

    fun setEnableSwipe(enable: Boolean) {
        enableSwipe = enable
        if (!enable) {
            smoothClose()
        }
    }

    fun isEnableSwipe(): Boolean = enableSwipe

    private fun menuWidth(): Int {
        var width = 0
        for (i in 1 until childCount) {
            width += getChildAt(i).measuredWidth
        }
        return width
    }

    fun smoothClose() {
        if (childCount > 0) {
            getChildAt(0).animate().translationX(0f).start()
        }
    }

    private fun smoothOpen() {
        if (childCount > 0) {
            getChildAt(0).animate().translationX(-menuWidth().toFloat()).start()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!enableSwipe || childCount < 2) {
            return super.onInterceptTouchEvent(ev)
        }
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                lastX = ev.x
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (abs(ev.x - downX) > touchSlop) {
                    dragging = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!enableSwipe || childCount < 2) {
            return super.onTouchEvent(event)
        }
        val content = getChildAt(0)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                lastX = event.x
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - lastX
                lastX = event.x
                val target = (content.translationX + dx).coerceIn(-menuWidth().toFloat(), 0f)
                content.translationX = target
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                // Past half of the menu the row stays open, otherwise it springs back.
                if (-content.translationX > menuWidth() / 2f) smoothOpen() else smoothClose()
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
