/*
 * Function object that passes each list of video view infos it receives to the held fragment's
 * onVideoViewInfoChange.
 */
package com.landalia.impl_monitor.ui.fragment.main_monitor.vertical_fullscreen

import com.landalia.impl_monitor.entity.VideoViewInfo

internal class VerticalFullScreenFragmentInitLiveData10(
    private val receiver: VerticalFullScreenFragment
) : (List<VideoViewInfo>) -> Unit {
    override fun invoke(value: List<VideoViewInfo>) {
        receiver.onVideoViewInfoChange(value)
    }
}
