package com.gw.player.render.view;

import android.view.MotionEvent;

public interface IGwVideoViewGesture {

    /**
     * Every setter takes a nullable listener, so passing null is accepted.
     */
    void setOnFlingListener(OnFlingListener listener);
    /**
     * OnClickListener methods all have empty default bodies, so implementers override only the
     * events they need.
     */
    void setOnClickListener(OnClickListener listener);
    void setOnMoveListener(OnMoveListener moveListener);
    void setOnZoomListener(OnZoomListener zoomListener);

    //手势事件分发
    boolean onTouchEvent(MotionEvent event);

    //监听接口
    interface OnFlingListener {
        /**
         * 滑动事件
         */
        void onFling(int direction);
    }

    //监听接口
    interface OnClickListener {
        /**
         * 单击事件
         */
        default void onSingleClick(MotionEvent e) {

        }

        /**
         * 双击事件
         */
        default void onDoubleClick(MotionEvent e) {

        }

        /**
         * 长按
         */
        default void onLongPress(MotionEvent e) {

        }

        /**
         * 按下
         */
        default void onDown(MotionEvent e) {

        }

        /**
         * 释放
         */
        default void onUp(MotionEvent e) {

        }

    }

    //监听接口
    interface OnMoveListener {
        /**
         * Either event may be null, so implementations must check before reading them.
         */
        void onMove(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);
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
        void onZoom(float right, float bottom, float midXDiff, float midYDiff, float delta);
    }
}
