package com.gw.player.render.view

import android.view.MotionEvent

interface IGwVideoViewGesture {

    /**
     * Every setter takes a nullable listener, so passing null is accepted.
     */
    fun setOnFlingListener(listener: OnFlingListener?)
    /**
     * OnClickListener methods all have empty default bodies, so implementers override only the
     * events they need.
     */
    fun setOnClickListener(listener: OnClickListener?)
    fun setOnMoveListener(moveListener: OnMoveListener?)
    fun setOnZoomListener(zoomListener: OnZoomListener?)

    //手势事件分发
    fun onTouchEvent(event: MotionEvent?): Boolean

    //监听接口
    interface OnFlingListener {
        /**
         * 滑动事件
         */
        fun onFling(direction: Int)
    }

    //监听接口
    interface OnClickListener {
        /**
         * 单击事件
         */
        fun onSingleClick(e: MotionEvent?) {

        }

        /**
         * 双击事件
         */
        fun onDoubleClick(e: MotionEvent?) {

        }

        /**
         * 长按
         */
        fun onLongPress(e: MotionEvent?) {

        }

        /**
         * 按下
         */
        fun onDown(e: MotionEvent?) {

        }

        /**
         * 释放
         */
        fun onUp(e: MotionEvent?) {

        }

    }

    //监听接口
    interface OnMoveListener {
        /**
         * Either event may be null, so implementations must check before reading them.
         */
        fun onMove(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float)
    }

    //监听接口
    interface OnZoomListener {
        /**
         * 双指缩放
         * @param right     视频中心点相对窗口的右边距 百分比
         * @param bottom    视频中心点相对窗口的下边距 百分比
         * @param midXDiff  视频边长的一半的宽 被放大后的宽度的 百分比
         * @param midYDiff  视频边长的一半的高 被放大后的高度的 百分比
         * @param delta     缩放因子 放大的倍率
         */
        fun onZoom(right: Float, bottom: Float, midXDiff: Float, midYDiff: Float, delta: Float)
    }
}
