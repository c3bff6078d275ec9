/*
 * Keeps every page in one horizontal LinearLayout inside a HorizontalScrollView and snaps the
 * scroll to page boundaries when a touch ends. setPageWidth, setHorizontalMovingDistance and
 * setSlidingListener configure it; addPage and removeAllPages change the pages and report the
 * count.
 */
package com.peldelia.iotplugin.ui.main.dual_control.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import kotlin.math.abs

/**
 * Horizontal pager of the dual-lens control panel. Pages are laid side by side, each pageWidth
 * wide; a swipe longer than the moving distance turns to the next or previous page, a shorter one
 * springs back. The listener hears the page count when it changes and the page index after a turn.
 */
class PageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    /**
     * A fun interface with a default for onPagesChanged, so a lambda can supply onCurrentPage
     * alone.
     */
    fun interface OnSlidingListener {
        fun onCurrentPage(index: Int)
        fun onPagesChanged(count: Int) {}
    }

    private val container = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    /**
     * 0 means pages wrap their content and snapping uses this view's own width.
     */
    private var pageWidth = 0
    /**
     * With the default 0, any horizontal movement on release turns a page.
     */
    private var movingDistance = 0
    private var currentPage = 0
    /**
     * Recorded in both intercept and touch handling, since a child that takes the down event keeps
     * it from onTouchEvent.
     */
    private var downX = 0f
    private var listener: OnSlidingListener? = null

    init {
        isHorizontalScrollBarEnabled = false
        addView(container, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun setPageWidth(width: Int) {
        pageWidth = width
        for (i in 0 until container.childCount) {
            // Pages added before this call are resized too, not only later ones.
            container.getChildAt(i).layoutParams.width = width
        }
        container.requestLayout()
    }

    fun setHorizontalMovingDistance(distance: Int) {
        movingDistance = distance
    }

    fun setSlidingListener(listener: OnSlidingListener?) {
        this.listener = listener
    }

    fun addPage(page: View) {
        val width = if (pageWidth > 0) pageWidth else ViewGroup.LayoutParams.WRAP_CONTENT
        container.addView(page, LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT))
        listener?.onPagesChanged(container.childCount)
    }

    fun removeAllPages() {
        container.removeAllViews()
        // Resetting the index and the scroll keeps the next swipe starting from page 0.
        currentPage = 0
        scrollTo(0, 0)
        listener?.onPagesChanged(0)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> downX = ev.x
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val dx = ev.x - downX
                // A negative dx means the finger moved left, which goes to the next page. With
                // movingDistance 100, dx of -150 turns forward and -80 springs back.
                if (abs(dx) > movingDistance) {
                    currentPage += if (dx < 0) 1 else -1
                }
                // Clamped to the pages present. On the last of three pages a forward swipe stays
                // at index 2; with no pages the index is 0.
                currentPage = currentPage.coerceIn(0, maxOf(0, container.childCount - 1))
                // The target x is the page index times the page width. For example, page 2 at
                // width 300 scrolls to 600.
                smoothScrollTo(currentPage * (if (pageWidth > 0) pageWidth else width), 0)
                // Reported on every release, even when the page did not change.
                listener?.onCurrentPage(currentPage)
                // Consuming the release keeps HorizontalScrollView from flinging past the snapped
                // page.
                return true
            }
        }
        return super.onTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) downX = ev.x
        return super.onInterceptTouchEvent(ev)
    }
}
