/*
 * A ConstraintLayout that reads touches through its own touch listener and turns them into three
 * callbacks: a tap, a horizontal slide distance and a release. On down it records the start point.
 * A move past twice the system touch slop marks the gesture as a drag. After that, every move more
 * than MOVE_MIN_VALID_GAP away from the start reports the signed x distance. Up and cancel both
 * report the release. An up that stayed inside the slop posts a message to a handler, and the
 * handler calls onSingleClick. The listener returns true for every event, so this layout keeps
 * each event sequence that reaches it.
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
import com.peldelia.iotplugin.tools.DimensTools
import java.lang.ref.WeakReference
import kotlin.math.abs

class CloudContentLayout : ConstraintLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setOnTouchListener { _, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                    isClick = true
                }
                MotionEvent.ACTION_MOVE -> {
                    val moveX = event.x
                    val moveY = event.y
                    // Once either axis passes the slop, isClick stays false for the rest of the
                    // gesture. Only the next down sets it back to true.
                    if (abs(downX - moveX) > scaledTouchSlop || abs(downY - moveY) > scaledTouchSlop) {
                        isClick = false
                    }

                    if (!isClick) {
                        // The distance is measured from the down point, not from the previous
                        // move, so each onSlide gets the total x distance so far. For example, a
                        // down at x 100 and a move to x 60 give -40. That value is reported if 40
                        // px is more than MOVE_MIN_VALID_GAP.
                        val moveInstance = event.x - downX
                        if (abs(moveInstance) > CloudContentLayout.MOVE_MIN_VALID_GAP) {
                            listener?.onSlide(moveInstance)
                        }
                    }
                }
                // A cancel drops any tap message that is still waiting.
                MotionEvent.ACTION_CANCEL -> {
                    isClick = false
                    listener?.onTouchUpOrCancel()
                    clickHandler.removeCallbacksAndMessages(null)
                }
                MotionEvent.ACTION_UP -> {
                    val upX = event.x
                    val upY = event.y

                    // Called on every up event, before tap and drag are told apart. A cancel event
                    // also calls it.
                    listener?.onTouchUpOrCancel()

                    // The slop test is repeated here because an up can arrive with no move event
                    // before it.
                    if (abs(downX - upX) > scaledTouchSlop || abs(downY - upY) > scaledTouchSlop) {
                        isClick = false
                        clickHandler.removeCallbacksAndMessages(null)
                    } else {
                        if (isClick) {

                            // intervalTime is 0, so the tap is delivered on a later turn of the
                            // handler's looper rather than inside this touch event.
                            clickHandler.sendEmptyMessageDelayed(SINGLE_CLICK, intervalTime)
                        }

                    }
                }
            }
            // 消费所有触摸事件
            return@setOnTouchListener true
        }

        val viewConfiguration =
            ViewConfiguration.get(context)
        //这是控制最小移动像素数，都是通过这个值和MOVE的距离比较，
        // 相对而言，小于这个值，就是点击事件，或者手指停留再屏幕上不动。
        scaledTouchSlop = viewConfiguration.scaledTouchSlop * 2
    }

    private var intervalTime: Long = 0
    private var scaledTouchSlop = 0
    private var downX = 0f
    private var downY = 0f
    private var isClick = false
    /**
     * internal so the handler in the companion can reach the listener.
     */
    internal var listener: OnCustomEventListener? = null
    fun setOnCustomEventListener(listener: OnCustomEventListener) {
        this.listener = listener
    }

    /**
     * The handler reaches the layout only through a WeakReference, so a waiting tap message does
     * not keep the layout reachable. If the layout has been collected, the tap is dropped.
     */
    private val clickHandler: CustomClickHandler by lazy {
        CustomClickHandler(this)
    }

    private var mPointDownPlayerTime: Long = 0

    companion object {
        const val TAG = "CloudContentLayout"
        const val SINGLE_CLICK = 1
        const val SLIDE_CLICK = 2

        val MOVE_MIN_VALID_GAP = DimensTools.dip2px(8f)
        val mOneSecondMoveGap = DimensTools.dip2px(4f)

        class CustomClickHandler(contentLayout: CloudContentLayout) : Handler() {
            var contentLayout: WeakReference<CloudContentLayout> =
                WeakReference(contentLayout)

            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    SINGLE_CLICK -> {
                        // get() is called twice. The listener receives this layout, or null if it
                        // was collected between the two calls.
                        contentLayout.get()?.listener?.onSingleClick(contentLayout.get())
                    }
                    else -> {
                    }
                }
            }
        }
    }

    interface OnCustomEventListener {
        fun onSingleClick(v: View?)
        fun onSlide(moveInstance: Float)
        fun onTouchUpOrCancel()
    }
}
