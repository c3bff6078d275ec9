/*
 * Gesture listener for an event video view that forwards single and double taps to the activity
 * view model as ClickEvents carrying the view's handle. It also re-enables pager scrolling when a
 * one-finger touch ends. Every post uses postValue, and nothing is posted when activityVM or its
 * LiveData is null. Down and long-press only defer to the interface defaults.
 */
package com.landalia.impl_cloud_smartguard.event

import android.view.MotionEvent
import com.gw.player.render.GwVideoView
import com.gw.player.render.view.IGwVideoViewGesture
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.impl_cloud_smartguard.entities.ClickEvent
import com.landalia.impl_cloud_smartguard.entities.ClickType

/**
 * 预览按键
 */
class GuardEventVideoClickListener(
    private val videoView: GwVideoView,
    private val fragment: GuardEventFragment
) :
    IGwVideoViewGesture.OnClickListener {

    override fun onDoubleClick(e: MotionEvent?) {
        RaltaraLogUtils.i("GuardEventFragment", "double click:${videoView.viewHandle()}")
        fragment.activityVM?.videoViewClickLD?.postValue(
            ClickEvent(
                ClickType.DOUBLE,
                videoView.viewHandle()
            )
        )
    }

    override fun onDown(e: MotionEvent?) {
        super.onDown(e)
    }


    override fun onLongPress(e: MotionEvent?) {
        super.onLongPress(e)
    }


    override fun onSingleClick(e: MotionEvent?) {
        RaltaraLogUtils.i("GuardEventFragment", "single click:${videoView.viewHandle()}")
        fragment.activityVM?.videoViewClickLD?.postValue(
            ClickEvent(
                ClickType.SIGNAL,
                videoView.viewHandle()
            )
        )
    }

    override fun onUp(e: MotionEvent?) {
        super.onUp(e)
        // A null event counts as one pointer, so pager scrolling is still re-enabled.
        val pointCount = e?.pointerCount ?: 1
        RaltaraLogUtils.i("GuardEventFragment", "onUp pointerCount:$pointCount")
        // With two or more pointers the pager stays as it was.
        if (pointCount == 1) {
            fragment.activityVM?.viewPageCanScroll?.postValue(true)
        }
    }
}
