/*
 * Wraps a ViewPager2 that must be its first child and settles nested swipe conflicts while
 * intercepting touches. On down it records the start point. Once a move along the pager's own axis
 * reaches the touch slop, it asks every ancestor ViewGroup up the parent chain not to intercept,
 * so the inner pager keeps the gesture. Up or cancel hands interception back to the ancestors.
 */
package com.landalia.widget_common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.RelativeLayout
import androidx.core.view.children
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * ViewPager2 嵌套 ViewPager2 滑动冲突处理处理
 */
class ViewPager2Container @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var startX = 0
    private var startY = 0
    private val scaledTouchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {

        // With no ViewPager2 as first child the container acts as a plain RelativeLayout and
        // touches no ancestor flags.
        val viewPager2 = children.firstOrNull() as? ViewPager2 ?: return super.onInterceptTouchEvent(ev)

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                //手指触摸事件(可以是鼠标事件)
                startX = ev.x.toInt()
                startY = ev.y.toInt()
                // 开始记录
            }
            MotionEvent.ACTION_MOVE -> {
                val endX = ev.x.toInt()
                val endY = ev.y.toInt()
                val disX = abs(endX - startX)
                val disY = abs(endY - startY)

                // Only distance along the pager's orientation counts: with a slop of 16 and a
                // horizontal pager, a 20px sideways drag claims the gesture, while a 30px vertical
                // drag does not.
                if (viewPager2.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                    if (disX >= scaledTouchSlop) {
                        //横向滑动距离超过阈值时，禁止父布局拦截
                        parent.parentRequestDisallowInterceptTouchEvent(true)
                    }
                } else {
                    if (disY >= scaledTouchSlop) {
                        //纵向滑动距离超过阈值时，禁止父布局拦截
                        parent.parentRequestDisallowInterceptTouchEvent(true)
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                // 结束
                parent.parentRequestDisallowInterceptTouchEvent(false)
            }
            MotionEvent.ACTION_CANCEL -> {
                // 取消触摸后，释放拦截权
                parent.parentRequestDisallowInterceptTouchEvent(false)
            }
        }
        // Always defers to RelativeLayout, so this method only changes ancestor interception and
        // never intercepts the event itself.
        return super.onInterceptTouchEvent(ev)
    }

}

/**
 * 递归设置各级父布局的拦截权
 */
private fun ViewParent.parentRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    // The recursion walks up the parent chain and stops at the first parent that is not a
    // ViewGroup, such as the view root at the top of the hierarchy.
    if (this is ViewGroup) {
        this.requestDisallowInterceptTouchEvent(disallowIntercept)
        this.parent.parentRequestDisallowInterceptTouchEvent(disallowIntercept)
    }
}
