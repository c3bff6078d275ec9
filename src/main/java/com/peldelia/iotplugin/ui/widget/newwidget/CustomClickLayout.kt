/*
 * A ConstraintLayout that tells single taps from double taps while still letting its children
 * handle touches. Events go to disposeClick from both onInterceptTouchEvent and onTouchEvent. Each
 * tap up inside twice the touch slop raises touchCount. The first tap schedules a single-click
 * message for intervalTime later. A second tap before that message fires cancels it and sends a
 * double-click at once. The handler messages call the listener. touchCount goes back to 0 on the
 * single-click message, on a double tap, on a drag and on cancel.
 */
package com.peldelia.iotplugin.ui.widget.newwidget

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.constraintlayout.widget.ConstraintLayout
import java.lang.ref.WeakReference
import kotlin.math.abs

class CustomClickLayout : ConstraintLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val viewConfiguration =
            ViewConfiguration.get(context)
        //这是控制最小移动像素数，都是通过这个值和MOVE的距离比较，
        // 相对而言，小于这个值，就是点击事件，或者手指停留再屏幕上不动。
        scaledTouchSlop = viewConfiguration.scaledTouchSlop * 2
    }

    /**
     * The time in ms allowed for a second tap. It is also how long a single tap waits before it is
     * reported.
     */
    private var intervalTime: Long = 200
    private var scaledTouchSlop = 0
    private var touchCount = 0
    private var downX = 0f
    private var downY = 0f
    private var listener: OnCustomClickListener? = null

    fun setOnCustomClickListener(listener: OnCustomClickListener?) {
        this.listener = listener
    }

    private val clickHandler: CustomClickHandler by lazy {
        CustomClickHandler(this)
    }

    companion object {
        private const val TAG = "CustomClickLayout"
        const val SINGLE_CLICK = 1
        const val DOUBLE_CLICK = 2

        class CustomClickHandler(clickLayout: CustomClickLayout) : Handler() {
            var clickLayout: WeakReference<CustomClickLayout> = WeakReference(clickLayout)

            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    SINGLE_CLICK -> {
                        clickLayout.get()?.apply {
                            // touchCount is reset before the callback, so a tap that comes after
                            // the window starts a new count.
                            touchCount = 0
                        }
                        clickLayout.get()?.listener?.onSingleClick(clickLayout.get())
                    }
                    DOUBLE_CLICK -> {
                        clickLayout.get()?.listener?.onDoubleClick(clickLayout.get())
                    }
                    else -> {
                    }
                }
            }
        }
    }

    interface OnCustomClickListener {
        fun onSingleClick(v: View?)
        fun onDoubleClick(v: View?)
    }

    // 拦截阶段也处理点击，子 View 消费事件时同样能识别
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        disposeClick(event)
        return super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A down that no child takes reaches both methods, which only rewrites the same start
        // point. Later events in a gesture come through only one of the two methods, so each up is
        // counted once.
        disposeClick(event)
        return super.onTouchEvent(event)
    }

    private fun disposeClick(event: MotionEvent?) {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_UP -> {
                val moveX = event.x
                val moveY = event.y
                // 移动过的不算点击了
                if (abs(downX - moveX) > scaledTouchSlop || abs(downY - moveY) > scaledTouchSlop) {
                    touchCount = 0
                    clickHandler.removeCallbacksAndMessages(null)
                    return
                }
                // Example: a tap up at 0 ms sets touchCount to 1 and schedules a single click for
                // 200 ms. A second up at 150 ms sets touchCount to 2, removes the waiting single
                // click and sends DOUBLE_CLICK. A second up after 200 ms finds touchCount already
                // back at 0, so counting starts over.
                touchCount += 1
                if (touchCount == 1) {
                    clickHandler.sendEmptyMessageDelayed(SINGLE_CLICK, intervalTime)
                } else {
                    touchCount = 0
                    clickHandler.removeCallbacksAndMessages(null)
                    // This message still goes through the handler's queue, so onDoubleClick runs
                    // after this event has been handled.
                    clickHandler.sendEmptyMessage(DOUBLE_CLICK)
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                // 取消时重置点击状态
                touchCount = 0
                clickHandler.removeCallbacksAndMessages(null)
            }
        }
    }
}
