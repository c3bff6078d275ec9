/*
 * FrameLayout that feeds its own touch events to a GestureDetector and calls
 * OnSlideListener.toShare() on an upward, mostly vertical fling longer than DimensTools.dip2px(25)
 * pixels. Only events that reach this view's onTouchEvent get to the detector, and the value
 * returned is always FrameLayout's own, never the detector's.
 */
package com.peldelia.iotplugin.ui.widget.newwidget

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout

import com.peldelia.iotplugin.tools.DimensTools

import kotlin.math.abs

class TouchSlideLayout : FrameLayout {
    private lateinit var mGestureDetector: GestureDetector
    var onSlideListener: OnSlideListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        mGestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                // If the down event is missing, 0 is used for both start coordinates.
                val firstDownX = e1?.x ?: 0f
                val firstDoenY = e1?.y ?: 0f
                // A mostly horizontal fling is consumed with no callback.
                if (abs(e2.x - firstDownX) > abs(e2.y - firstDoenY)) {
                    //横向
                    return true
                } else {
                    //竖着
                    val distanceY = e2.y - firstDoenY
                    // Screen y grows downward, so an upward fling gives a negative distanceY. For
                    // example, a down at y=400 and a release at y=300 give -100, which calls
                    // toShare when dip2px(25) is below 100.
                    if (abs(distanceY) > DimensTools.dip2px(25) && distanceY < 0) {
                        //滑动距离大于25dp 方向是上
                        onSlideListener?.toShare()
                    }
                    return true
                }
            }
        })
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every event goes to the detector before super, and the detector's result is ignored.
        mGestureDetector.onTouchEvent(event)
        return super.onTouchEvent(event)
    }


    /**
     * Callback for the upward fling. If onSlideListener is null, the gesture does nothing.
     */
    interface OnSlideListener {
        fun toShare()
    }
}
