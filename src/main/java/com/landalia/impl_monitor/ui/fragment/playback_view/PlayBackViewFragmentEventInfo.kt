/*
 * Switches the playback screen to a new event. Videos get the video player, and the event controls
 * show otherwise. For videos it also asks the view model for a play URL over the event's time
 * range.
 */
package com.landalia.impl_monitor.ui.fragment.playback_view

import android.content.res.Configuration
import androidx.core.view.isVisible
import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.impl_monitor.R as R_2

// 更换观看事件
private fun PlayBackViewFragment.changeWatchEvent(eventInfo: EventInfo) {
    mViewBinding.ivLoading.isVisible = eventInfo.isVideo
    if (eventInfo.isVideo) mViewBinding.clPlaybackFunction.setBackgroundResource(R_2.color.black_50)
    mViewBinding.videoPlayView.isVisible = eventInfo.isVideo
    mViewBinding.videoPlayView.setSeekBarGone()
    mViewBinding.layoutEventControl.root.isVisible = eventInfo.isVideo.not()
    // The background image goes into the portrait or landscape view matching the current
    // orientation.
    loadImage(
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mViewBinding.ivBg
        } else mViewBinding.ivBgLand,
    )
    if (eventInfo.isVideo) mFgViewModel.getPlayUrl(
        eventInfo.deviceId,
        eventInfo.startTime,
        eventInfo.endTime,
    )
}
