/*
 * While the video is dragged, tells the activity view model whether the pager may scroll, based on
 * the video view's move border flags.
 */
package com.landalia.impl_cloud_smartguard.event

import android.view.MotionEvent
import com.gw.player.render.GwVideoView
import com.gw.player.render.view.IGwVideoViewGesture

/**
 * 播放窗口滑动事件 到上下边界时可以滑动页面
 */
class GuardEventVideoMoveListener(
    private val videoView: GwVideoView,
    private val fragment: GuardEventFragment
) :
    IGwVideoViewGesture.OnMoveListener {
    override fun onMove(
        e1: MotionEvent?,
        e2: MotionEvent?,
        distanceX: Float,
        distanceY: Float
    ) {
        val moveBorder = videoView.getMoveBorder()
        val top = moveBorder?.top ?: 0
        val bottom = moveBorder?.bottom ?: 0
        // Negative distanceY checks the top flag, while zero or positive checks the bottom flag. A
        // null border gives 0, so scrolling is blocked.
        if (distanceY < 0) {
            fragment.activityVM?.viewPageCanScroll?.postValue(top == 1)
        } else {
            fragment.activityVM?.viewPageCanScroll?.postValue(bottom == 1)
        }
    }
}
