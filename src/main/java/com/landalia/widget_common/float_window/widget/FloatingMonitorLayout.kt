/*
 * A FrameLayout that takes every touch from its children and splits the gestures. While only one
 * finger is down, it passes events to the listener's onTouch. A second finger turns on pinch mode,
 * which turns the change in horizontal finger spacing into a scale value sent to
 * onFingerLocalChange. touchIdMap holds each finger's starting position and is kept in step by
 * changeFingerId on every down, up and cancel. After fingers lift, a main-looper handler turns
 * pinch mode off 500 ms later, and a new finger press cancels that pending reset.
 */
package com.landalia.widget_common.float_window.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_gw_utils.num.strToInt
import kotlin.math.abs

class FloatingMonitorLayout
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    //监听IMp
    private var listener: OnFloatingTouchListener? = null

    //是否拦截
    private var isIntercept: Boolean = false

    // pointer id -> x/y at the moment the finger went down
    private val touchIdMap: HashMap<String, FloatArray> by lazy { HashMap() }
    // Copied from the listener on each ACTION_DOWN and used to place the current width in the
    // min..max range as a base rate.
    private var maxWidth: Float = 0f
    private var minWidth: Float = 0f
    private var currentWidth: Float = 0f
    private var diffSize: Float = 0f
    private var touchPointerCount = -1
    // Time of the last onFingerLocalChange call, used to limit calls to one per 50 ms.
    private var preChangeTime: Long = 0L

    // Returns this so it can be chained; builderListener returns Unit and must come last.
    fun builderDiffSize(diffSize: Int): FloatingMonitorLayout {
        this.diffSize = diffSize.toFloat()
        return this
    }

    fun builderListener(listener: OnFloatingTouchListener) {
        this.listener = listener
    }

    // Returning true means child views never get the touch stream, and every event reaches
    // onTouchEvent here.
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }


    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                if (!isIntercept) {
                    listener?.onTouch(event)
                }
                maxWidth = listener?.maxWidth ?: 0f
                minWidth = listener?.minWidth ?: 0f
                currentWidth = listener?.currentWidth ?: 0f
                changeFingerId(event)
                return true
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                isIntercept = true
                // Drops any pending reset from an earlier finger lift so pinch mode stays on
                // during this pinch.
                handler.removeCallbacksAndMessages(null)
                touchPointerCount = event.pointerCount
                changeFingerId(event)
            }
            MotionEvent.ACTION_MOVE -> {
                if (!isIntercept) {
                    listener?.onTouch(event)
                } else if (event.pointerCount == 2) {
                    //缩放
                    var firstId = -1
                    var secondId = -1
                    var positionIndex = 0
                    // The first two keys in HashMap iteration order are used, not the press order;
                    // the spacing uses abs, so which one comes first does not matter.
                    val ids = touchIdMap.keys.iterator()
                    while (ids.hasNext()) {
                        val key = ids.next()
                        if (positionIndex == 0) {
                            firstId = key.strToInt()
                        }
                        if (positionIndex == 1) {
                            secondId = key.strToInt()
                        }
                        positionIndex++
                    }
                    if (firstId != -1 && secondId != -1) {
                        val firstCurrentX =
                            event.getX(event.findPointerIndex(firstId))
                        val firstBeginXy = touchIdMap[firstId.toString()]
                        val secondCurrentX =
                            event.getX(event.findPointerIndex(secondId))
                        val secondBeginXy = touchIdMap[secondId.toString()]

                        if (firstBeginXy == null || secondBeginXy == null) {
                            RaltaraLogUtils.i(
                                TAG,
                                "firstBeginXy null || secondBeginXy null"
                            )
                            return true
                        }
                        // Only X is compared; vertical movement does not change the scale.
                        val originSpace = abs(firstBeginXy[0] - secondBeginXy[0])
                        val currentSpace = abs(firstCurrentX - secondCurrentX)
                        // Example: spacing goes from 200 to 300 px, so currentRate = 0.5; with min
                        // 100, max 300 and current width 200, originRate = 0.5, and 1.0 is
                        // reported.
                        val currentRate = (currentSpace - originSpace) / originSpace
                        val originRate = (currentWidth - minWidth) / (maxWidth - minWidth)
                        val time = System.currentTimeMillis() - preChangeTime
                        // Skips updates within 50 ms of the last one and when the fingers started
                        // at the same X, since originSpace divides currentRate.
                        if (time > 50 && originSpace > 0f) {
                            preChangeTime = System.currentTimeMillis()
                            listener?.onFingerLocalChange(originRate + currentRate)
                        }
                    }
                }
                return true
            }
            MotionEvent.ACTION_POINTER_UP -> {
                touchPointerCount = event.pointerCount
                RaltaraLogUtils.i(TAG, "up touchPointerCount $touchPointerCount")
                // pointerCount still includes the finger that is lifting, so a value of 2 or less
                // means at most one finger stays down.
                if (touchPointerCount <= 2) {
                    handler.sendEmptyMessageDelayed(0, 500)
                }
                changeFingerId(event)
            }
            MotionEvent.ACTION_CANCEL -> {
                // Cancel ends pinch mode at once rather than after the delay.
                isIntercept = false
                changeFingerId(event)
            }
            MotionEvent.ACTION_UP -> {
                // If UP comes within 500 ms of a pinch, pinch mode is still on, so onTouch does
                // not get this UP.
                if (!isIntercept) {
                    listener?.onTouch(event)
                }
                changeFingerId(event)
                return true
            }
        }
        // POINTER_DOWN, POINTER_UP and CANCEL fall through to the FrameLayout default.
        return super.onTouchEvent(event)
    }

    private fun changeFingerId(event: MotionEvent?) {
        when (event?.actionMasked) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_POINTER_DOWN -> {
                // Catches IllegalArgumentException from reading the pointer data, so a bad index
                // records no start position.
                try {
                    val pointId = event.actionIndex
                    RaltaraLogUtils.i(TAG, "event ${event.actionIndex}")
                    val i = event.getPointerId(pointId)
                    val firstPointF = floatArrayOf(event.getX(pointId), event.getY(pointId))

                    // Keyed by the pointer id as a string; a new press with a reused id replaces
                    // the old start position.
                    touchIdMap[i.toString()] = firstPointF
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
            }
            MotionEvent.ACTION_CANCEL -> touchIdMap.clear()
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_POINTER_UP -> {
                // The start position is dropped when its finger lifts.
                val i = event.getPointerId(event.actionIndex)
                touchIdMap.remove(i.toString())
            }
        }
    }

    // The three widths are read on every ACTION_DOWN; onFingerLocalChange receives originRate plus
    // currentRate.
    interface OnFloatingTouchListener {
        fun onFingerLocalChange(currentLocation: Float)
        fun onTouch(event: MotionEvent?): Boolean
        val maxWidth: Float
        val minWidth: Float
        val currentWidth: Float
    }


    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Any message, including the delayed message 0 sent after a finger lifts, turns pinch
            // mode off so single-finger events reach onTouch again.
            isIntercept = false
        }
    }

    companion object {
        private const val TAG = "Gemini-FloatingMonitorLayout"
    }
}
