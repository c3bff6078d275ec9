/*
 * Shows the landscape seek bar only for normal, big-small or show-hide layouts whose big camera id
 * is among the device's seek-bar cameras. After that, addSeekBar runs in every case.
 */
package com.landalia.impl_monitor.ui.fragment.monitor_view

import com.landalia.widget_cloud_player.PlayerViewType

internal fun MonitorViewFragment.showSeekBarFor(deviceId: String) {
    val seekBarCamIds = mFgViewModel.getSeekBarCamIds(deviceId)
    val camId = mViewBinding.videoView.bigCamId
    val preViewType = mViewBinding.videoView.getViewType()

    val bigSmallBoolean = preViewType == PlayerViewType.TWO_CAM_LAND_BIG_SMALL ||
            preViewType == PlayerViewType.THREE_CAM_LAND_BIG_SMALL ||
            preViewType == PlayerViewType.FOUR_CAM_LAND_BIG_SMALL

    val showHideBoolean = preViewType == PlayerViewType.TWO_CAM_LAND_SHOW_HIDE ||
            preViewType == PlayerViewType.THREE_CAM_LAND_SHOW_HIDE ||
            preViewType == PlayerViewType.FOUR_CAM_LAND_SHOW_HIDE

    val normalBoolean = preViewType == PlayerViewType.NORMAL

    // For example, THREE_CAM_LAND_SHOW_HIDE with bigCamId in seekBarCamIds shows the bar, while
    // any other layout type hides it whatever the camera.
    val gone = !(bigSmallBoolean || showHideBoolean || normalBoolean)

    mViewBinding.viewFunctionLand.showSeekBar(!gone && seekBarCamIds.contains(camId))

    addSeekBar(deviceId)
}
