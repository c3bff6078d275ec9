/*
 * Gesture callbacks from the monitor view: clicks, a down-up move pair, double clicks, and fling
 * results.
 */
package com.landalia.impl_monitor.player

import android.view.MotionEvent

interface IVideoViewListener {
    fun onSingleClick(event: MotionEvent?)

    fun onSingleMoveClick(down:MotionEvent,up:MotionEvent)

    fun onDoubleClick(event: MotionEvent?)

    /**
     * 左右滑动回调
     */
    fun onFling(result: Int)
}
