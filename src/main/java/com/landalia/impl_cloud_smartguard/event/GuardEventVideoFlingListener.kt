/*
 * On a fling, lets the pager scroll only when the video view's matching move border flag equals 1.
 * Orientation 2 checks bottom and 3 checks top, while other orientations post nothing. A null
 * border reads as 0, which disallows scrolling.
 */
package com.landalia.impl_cloud_smartguard.event

import com.gw.player.render.GwVideoView
import com.gw.player.render.view.IGwVideoViewGesture

class GuardEventVideoFlingListener(
    private val videoView: GwVideoView,
    private val fragment: GuardEventFragment
) :
    IGwVideoViewGesture.OnFlingListener {
    override fun onFling(orientation: Int) {
        val moveBorder = videoView.getMoveBorder()
        val top = moveBorder?.top ?: 0
        val bottom = moveBorder?.bottom ?: 0
        when (orientation) {
            2 -> {
                fragment.activityVM?.viewPageCanScroll?.postValue(bottom == 1)
            }
            3 -> {
                fragment.activityVM?.viewPageCanScroll?.postValue(top == 1)
            }
        }
    }
}
