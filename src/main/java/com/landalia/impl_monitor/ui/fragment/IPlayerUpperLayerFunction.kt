/*
 * Inputs passed down to the layer above the player: status and timestamp updates matching
 * IPlayerCallback, zoom focus state and progress, and touch gestures. Tap events may be null, but
 * a swipe always carries both down and up events.
 */
package com.landalia.impl_monitor.ui.fragment

import android.view.MotionEvent

import com.landalia.api_monitor.constants.MonitorConstants

interface IPlayerUpperLayerFunction {

    /**
     * 用于播放器状态的通知
     */
    fun onPlayerStatusChange(status: MonitorConstants.MonitorStatus)

    /**
     * 用于显示音视频时间戳
     */
    fun onVideoPTSChange(videoPts: Long)

    /**
     * 设置放大模式时聚焦状态
     */
    fun setZoomFocusState(state: Int)

    /**
     * 设置聚焦时的进度
     */
    fun onFocusChange(progress: Int)

    /**
     * 触摸屏幕的点击
     */
    fun onSingleClick(e: MotionEvent?)

    /**
     * 触摸屏幕的双击
     */
    fun onDoubleClick(e: MotionEvent?)

    /**
     * 手指滑动屏幕
     */
    fun onSingleMove(
        downEvent: MotionEvent,
        upEvent: MotionEvent
    )
}
