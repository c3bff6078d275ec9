/*
 * ViewPager that records touch details during interception: the down position and time, the latest
 * move x, and whether an up or cancel has been seen. Both overrides always return ViewPager's own
 * result, so the recorded values never change paging, interception or touch handling.
 */
package com.peldelia.iotplugin.ui.widget.newwidget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.viewpager.widget.ViewPager

class TouchInterceptViewPager : ViewPager {
    companion object {
        const val TAG = "TouchInterceptViewPager"
    }

    private var mMoveX = 0f
    private var mMoveY = 0f
    private var mX = 0f
    private var mY = 0f
    private var scaledTouchSlop = 0
    /**
     * Wall-clock milliseconds of the latest ACTION_DOWN seen in onInterceptTouchEvent.
     */
    private var currentTouchTime = 0L
    private var touchOrMoveDecideTime = 500

    /**
     * Starts true and turns false on the first ACTION_UP or ACTION_CANCEL that reaches
     * interception; nothing here sets it back to true.
     */
    private var isFirstTouch = true

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The one-argument constructor chains here, so the platform's touch slop in pixels is
        // loaded whichever constructor is used.
        scaledTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }


    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Matches on raw action rather than actionMasked, so secondary-pointer down and up events
        // match no branch. A null event also matches nothing and is passed straight to super.
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                mY = ev.y
                mX = ev.x
                currentTouchTime = System.currentTimeMillis()
            }
            MotionEvent.ACTION_MOVE -> {
                mMoveX = ev.x
            }
            MotionEvent.ACTION_UP -> {
                isFirstTouch = false
            }

            MotionEvent.ACTION_CANCEL -> {
                isFirstTouch = false
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
            }
            MotionEvent.ACTION_MOVE -> {
            }
            MotionEvent.ACTION_UP -> {

            }
        }
        return super.onTouchEvent(ev)
    }
}
