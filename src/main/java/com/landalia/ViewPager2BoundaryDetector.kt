/*
 * Reports when the user drags past the first or last page of a ViewPager2. Construction, done
 * through attach, registers a page-change callback that tracks the current index. It also puts a
 * touch listener on the first RecyclerView found inside the pager. Move events feed onMoveTouched,
 * which measures the drag from an origin held in downX and downY, checks it against the edge and
 * direction, and calls onBoundaryReached once, guarded by haveCallback. Up and cancel clear that
 * state, and destroy removes both hooks.
 */
package com.landalia

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class ViewPager2BoundaryDetector private constructor(
    private val viewPager2: ViewPager2,
    private val onBoundaryReached: (isStart: Boolean, isEnd: Boolean) -> Unit
) {
    private var currentPosition = viewPager2.currentItem
    private var haveCallback = false
    /**
     * Drag distance in pixels that must be exceeded, so a 20-pixel move does not count but 21
     * does.
     */
    private val threshold = 20
    /**
     * A zero in either origin field means no origin is recorded yet; the first move of a gesture
     * fills them, since ACTION_DOWN does nothing.
     */
    private var downX = 0f
    private var downY = 0f


    // 判断拉动方向是否符合要求
    private fun checkPullDirection(xDistance: Float, yDistance: Float, isStartEdge: Boolean): Boolean {
        if (isHorizontal) {
            return if (isStartEdge) {
                // 当前在第一页  向右拉
                xDistance > threshold
            } else {
                // 当前在最后一页  向左拉
                xDistance < -threshold
            }
        } else {
            return if (isStartEdge) {
                // 当前在第一页 向下拉
                yDistance > threshold
            } else {
                // 当前在最后一页 向上拉
                yDistance < -threshold
            }
        }
    }

    // 是否水平方向（创建时确定）
    private val isHorizontal: Boolean = viewPager2.orientation == ViewPager2.ORIENTATION_HORIZONTAL

    // 移动处理
    private fun onMoveTouched(event: MotionEvent) {
        // Multi-finger moves are ignored and leave the origin untouched.
        if (event.pointerCount > 1) {
            return
        }
        if (downX == 0f || downY == 0f) {
            downX = event.x
            downY = event.y
            haveCallback = false
            return
        }
        val xDistance = event.x - downX
        val yDistance = event.y - downY
        // With no adapter this is 0, so the last index is -1 and the end check can never match.
        val totalPages = viewPager2.adapter?.itemCount ?: 0
        // 判断滑动方向
        val isFirstPageAndPullRight = currentPosition == 0 && checkPullDirection(xDistance, yDistance, true)
        val isLastPageAndPullLeft =
            currentPosition == totalPages - 1 && checkPullDirection(xDistance, yDistance, false)
        // After firing, the origin is cleared, so the next move restarts measuring with
        // haveCallback false and can fire again once the threshold is crossed anew.
        if (haveCallback.not() && (isFirstPageAndPullRight || isLastPageAndPullLeft)) {
            onBoundaryReached(isFirstPageAndPullRight, isLastPageAndPullLeft)
            haveCallback = true
            downX = 0f
            downY = 0f
            return
        }
    }

    public fun destroy() {
        viewPager2.unregisterOnPageChangeCallback(pageChangeCallback)
        findRecyclerViewInViewPager2(viewPager2)?.setOnTouchListener(null)
    }

    @SuppressLint("ClickableViewAccessibility")
    private val recyclerViewTouchListener = View.OnTouchListener { v, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {}
            MotionEvent.ACTION_MOVE -> {
                onMoveTouched(event)
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL ->  {
                downX = 0f
                downY = 0f
                haveCallback = false
            }
        }
        false// 返回false 不阻断后续的触摸事件处理
    }


    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Both edge checks read this. It starts at the page shown when attached.
            currentPosition = position
        }
    }

    companion object {


        // 查找viewPager2中的recyclerview
        private fun findRecyclerViewInViewPager2(viewPager2: ViewPager2): RecyclerView? {
            for (i in 0 until viewPager2.childCount) {
                val child = viewPager2.getChildAt(i)
                if(child is RecyclerView) {
                    return child
                }
                if(child is ViewGroup) {
                    findRecyclerViewInViewGroup(child)?.let { return it }
                }
            }
            return null
        }

        // 递归查询viewgroup 里面的recyclerview
        private fun findRecyclerViewInViewGroup(viewGroup: ViewGroup): RecyclerView? {
            for (i in 0 until viewGroup.childCount) {
                val child = viewGroup.getChildAt(i)
                if (child is RecyclerView) {
                    return child
                }
                if (child is ViewGroup) {
                    findRecyclerViewInViewGroup(child)?.let { return it }
                }
            }
            return null
        }

        fun attach(
            viewPager2: ViewPager2,
            onBoundaryReached: (isStart: Boolean, isEnd: Boolean) ->Unit
        ): ViewPager2BoundaryDetector {
            return ViewPager2BoundaryDetector(viewPager2, onBoundaryReached)
        }
    }

    /**
     * Runs after all property initializers above, so both listeners exist when registered; if no
     * RecyclerView is found, only page tracking is active.
     */
    init {
        viewPager2.registerOnPageChangeCallback(pageChangeCallback)
        findRecyclerViewInViewPager2(viewPager2)?.apply {
            setOnTouchListener(recyclerViewTouchListener)
            requestDisallowInterceptTouchEvent(false)
        }
    }
}
