/*
 * A vertical layout that takes every touch inside it, passing single-finger events to a listener
 * and turning a two-finger horizontal spread into a width ratio. While one finger is down, events
 * are forwarded to onTouch. A second finger sets isIntercept, which stops that forwarding and
 * switches moves to pinch handling. changeFingerId keeps each active pointer's down position. The
 * handler clears isIntercept 500 ms after the pinch ends, unless another finger comes down first.
 */
package com.peldelia.iotplugin.ui.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import com.raltara.loglibs.RaltaraLogUtils
import kotlin.math.abs

class FloatingMonitorLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var listener: OnFloatingTouchListener? = null
    /**
     * Maps a pointer id, as a string, to the [x, y] where that pointer went down.
     */
    private val touchIdMap: HashMap<String, FloatArray> by lazy { hashMapOf() }
    private var touchPointerCount = -1
    private var preChangeTime: Long = 0

    private var diffSize = 0f

    //当前宽度
    private var currentWidth = 0f

    //最大宽度
    private var maxWidth = 0f

    //最小宽度
    private var minWidth = 0f
    private var isIntercept = false

    init {
        orientation = VERTICAL
    }

    /**
     * The only message this handler handles is the delayed one sent from ACTION_POINTER_UP, which
     * ends interception.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            isIntercept = false
        }
    }

    /**
     * Returning true for every event keeps touches from reaching child views, so all input goes
     * through onTouchEvent here.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }



    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                if (!isIntercept) {
                    listener?.onTouch(event)
                }
                // The width bounds are sampled once per gesture, at the first finger down; without
                // a listener they fall back to 0.
                currentWidth = listener?.getCurrentWidth() ?: 0f
                maxWidth = listener?.getMaxWidth() ?: 0f
                minWidth = listener?.getMinWidth() ?: 0f
                changeFingerId(event)
                return true
            }

            MotionEvent.ACTION_UP -> {
                if (!isIntercept) {
                    listener?.onTouch(event)
                }
                changeFingerId(event)
                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                isIntercept = false
                changeFingerId(event)
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                isIntercept = true
                handler.removeCallbacksAndMessages(null)
                touchPointerCount = event.pointerCount
                changeFingerId(event)
            }

            MotionEvent.ACTION_POINTER_UP -> {
                touchPointerCount = event.pointerCount
                RaltaraLogUtils.i(TAG, "up touchPointerCount $touchPointerCount")
                // pointerCount still includes the lifting pointer, so a value of 2 or less means
                // at most one finger stays down.
                if (touchPointerCount <= 2) {
                    handler.sendEmptyMessageDelayed(0, 500)
                }
                changeFingerId(event)
            }

            MotionEvent.ACTION_MOVE -> {
                //FIXME 判断手指id
                if (!isIntercept) {
                    listener?.onTouch(event)
                    return true
                }
                if (event.pointerCount == 2) {
                    // 迭代器
                    var firstId = -1
                    var secondId = -1
                    // Takes the first two ids in the map's iteration order; their order does not
                    // matter, since only the absolute x distances are used.
                    touchIdMap.keys.forEachIndexed { index, tKey ->
                        if (index == 0) {
                            firstId = tKey.toInt()
                        }
                        if (index == 1) {
                            secondId = tKey.toInt()
                        }
                    }
                    if (firstId == -1 || secondId == -1) {
                        return true
                    }
                    val firstEndX =
                        event.getX(event.findPointerIndex(firstId))
                    val firstBeginXy = touchIdMap[firstId.toString()]

                    val secondEndX =
                        event.getX(event.findPointerIndex(secondId))
                    val secondBeginXy = touchIdMap[secondId.toString()]
                    if (firstBeginXy == null || secondBeginXy == null) {
                        RaltaraLogUtils.i(TAG, "firstBeginXy null || secondBeginXy null")
                        return true
                    }

                    val beginXDiff: Float = abs(firstBeginXy[0] - secondBeginXy[0])
                    val endXDiff = abs(firstEndX - secondEndX)
                    // The change in finger distance relative to the start distance; for example,
                    // 200 px apart at start and 300 px now gives 0.5.
                    val diff: Float = (endXDiff - beginXDiff) / beginXDiff

                    // Where the current width sits between min and max; for example, 150 with a
                    // min of 100 and a max of 300 gives 0.25, so the rate sent is 0.75.
                    var local = (currentWidth - minWidth) / (maxWidth - minWidth)
                    // Callbacks are limited to one per 50 ms and are skipped when both fingers
                    // started at the same x, where the ratio would be infinite or NaN.
                    if (System.currentTimeMillis() - preChangeTime > 50 && beginXDiff > 0f) {
                        preChangeTime = System.currentTimeMillis()
                        listener?.onFingerLocalChange(diff + local)
                    }
                }
                return true
            }
        }
        // Cancel and pointer down or up events reach the default handling after the state updates
        // above.
        return super.onTouchEvent(event)
    }

    /**
     * Start positions are only written on down events, so each move is measured against where the
     * fingers first landed, not against the previous move.
     */
    private fun changeFingerId(event: MotionEvent?) {
        fun match(
            key: String, pointerIndex: Int
        ) {
            touchIdMap[key] = floatArrayOf(
                event?.getX(pointerIndex) ?: 0f,
                event?.getY(pointerIndex) ?: 0f
            )
        }

        fun remove(key: String) {
            touchIdMap.remove(key)
        }

        when (event?.actionMasked) {
            MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_DOWN -> {
                val pointerIndex: Int = event.actionIndex
                RaltaraLogUtils.i(TAG, "event ${event.actionIndex}")
                val pointerId: Int = event.getPointerId(pointerIndex)
                match(pointerId.toString(), pointerIndex)
            }

            MotionEvent.ACTION_CANCEL -> touchIdMap.clear()

            MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                val pointerId: Int = event.getPointerId(event.actionIndex)
                remove(pointerId.toString())
            }
        }
    }

    fun builderDiffSize(diffSize: Int): FloatingMonitorLayout {
        this.diffSize = diffSize.toFloat()
        return this
    }

    fun builderListener(listener: OnFloatingTouchListener) {
        this.listener = listener
    }

    interface OnFloatingTouchListener {

        /**
         * This layout ignores the returned value.
         */
        fun onTouch(ev: MotionEvent?): Boolean

        /**
         * 响应手指触摸范围
         */
        fun onFingerLocalChange(rate: Float)

        fun getCurrentWidth(): Float

        fun getMaxWidth(): Float

        fun getMinWidth(): Float

    }

    companion object {
        private const val TAG = "FloatingMonitorLayout"
    }
}
