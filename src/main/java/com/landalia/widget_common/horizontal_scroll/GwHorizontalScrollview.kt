/*
 * Extends HorizontalScrollView to report scroll activity through three optional callbacks. Each
 * scroll change reports true to the state listener and restarts a 100 ms countdown whose finish
 * reports false, so false arrives only after scrolling has paused that long. In the same pass,
 * edge callbacks fire once per arrival at the start or end. Direction callbacks then compare
 * against the previous offset, which is stored last. Child requests to disallow interception are
 * remembered, so the view stops intercepting until the next ACTION_DOWN.
 */
package com.landalia.widget_common.horizontal_scroll

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView

class GwHorizontalScrollview : HorizontalScrollView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet);

    private val TAG:String = GwHorizontalScrollview::class.java.simpleName
    private var disallowIntercept = false
    //滑动timer
    private var timer : CountDownTimer = object: CountDownTimer(100, 1){
        // Ticks are ignored; only the finish matters.
        override fun onTick(millisUntilFinished: Long) {
        }
        override fun onFinish() {
            mOnScrollStateListener?.invoke(false)
        }
    }
    //是否滑动中的状态监听器
    private var mOnScrollStateListener : ((Boolean)->Unit)? = null

    // 监听器变量
    private var mOnScrollDirectionListener: ((ScrollDirection) -> Unit)? = null
    private var mOnEdgeReachedListener: ((ScrollEdge) -> Unit)? = null

    // 状态变量用于跟踪边缘触发
    private var lastScrollX = 0
    private var leftEdgeTriggered = false
    private var rightEdgeTriggered = false

    // 滚动方向枚举
    enum class ScrollDirection {
        LEFT, RIGHT
    }

    // 滚动边缘枚举
    enum class ScrollEdge {
        START, END
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        timer.cancel()
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // This is reported on every scroll step, not only when scrolling begins, so the listener
        // may receive true many times in a row.
        mOnScrollStateListener?.invoke(true)
        // Cancelling before restarting pushes the stop report back by 100 ms with each new step.
        timer.cancel()
        timer.start()

        // 检测边缘
        detectEdgeReached(l)

        // 检测滚动方向
        detectScrollDirection(l)

        // This must run after detectScrollDirection, which compares the new offset against this
        // stored value.
        lastScrollX = l
    }

    /**
     * 检测方向
     */
    private fun detectScrollDirection(currentScrollX: Int) {
        // Offsets at or below 0 report no direction, so a move from 20 back to 0 gives START but
        // no LEFT. Equal offsets report nothing either.
        if (currentScrollX <= 0) return

        if (currentScrollX > lastScrollX) {
            // 向右滚动
            mOnScrollDirectionListener?.invoke(ScrollDirection.RIGHT)
        } else if (currentScrollX < lastScrollX) {
            // 向左滚动
            mOnScrollDirectionListener?.invoke(ScrollDirection.LEFT)
        }
    }

    /**
     * 检测边缘
     */
    private fun detectEdgeReached(currentScrollX: Int) {
        // This is the largest scroll offset. For example, a content width of 1500 in a 1000 px
        // view gives 500. Content narrower than the view makes it negative, so every offset counts
        // as the end.
        val totalScrollRange = computeHorizontalScrollRange() - width

        // 到达左边缘
        if (currentScrollX <= 0) {
            // Each flag keeps its edge callback to one call per arrival. The flag resets only once
            // the offset leaves that edge.
            if (!leftEdgeTriggered) {
                mOnEdgeReachedListener?.invoke(ScrollEdge.START)
                leftEdgeTriggered = true
            }
        } else {
            leftEdgeTriggered = false
        }

        // 到达右边缘
        if (currentScrollX >= totalScrollRange) {
            if (!rightEdgeTriggered) {
                mOnEdgeReachedListener?.invoke(ScrollEdge.END)
                rightEdgeTriggered = true
            }
        } else {
            rightEdgeTriggered = false
        }

    }

    // 清除Timer
    fun cancelTimer() {
        // After a cancel, onFinish does not run, so a pending false is not delivered to the state
        // listener.
        timer.cancel()
    }

    /**
     * 当disallowIntercept为true时不拦截触摸事件，
     * 交给子控件处理；否则按默认逻辑处理。
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Stays non-intercepting until a child requests again with false or a new gesture starts.
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) disallowIntercept = false
        // Returning false lets a child that asked for the gesture keep receiving it.
        return if (disallowIntercept) {
            false
        } else super.onInterceptTouchEvent(ev)
    }

    /**
     * 记录是否禁止拦截，并继续交给父类处理。
     * @param disallowIntercept
     */
    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        this.disallowIntercept = disallowIntercept
        // The request is still passed upward, so ancestors also stop intercepting.
        super.requestDisallowInterceptTouchEvent(disallowIntercept)
    }

    // 公开设置方法
    fun setOnScrollDirectionListener(listener: ((ScrollDirection) -> Unit)?) {
        mOnScrollDirectionListener = listener
    }

    fun setOnEdgeReachedListener(listener: ((ScrollEdge) -> Unit)?) {
        mOnEdgeReachedListener = listener
    }

    fun setOnScrollStateListener(onScrollStateListener: ((Boolean) -> Unit)?) {
        mOnScrollStateListener = onScrollStateListener
    }

}
