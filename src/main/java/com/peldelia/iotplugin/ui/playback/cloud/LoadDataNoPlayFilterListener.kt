/*
 * Inserts a non-empty filtered event list at the top of the helper's adapter and scrolls to the
 * first row; an empty list changes nothing.
 */
package com.peldelia.iotplugin.ui.playback.cloud

import com.peldelia.iotplugin.entity.PlaybackInfoEntity

class LoadDataNoPlayFilterListener(
    private val helper: CloudPlaybackUIHelper
) : CloudPlaybackModel.OnFilterResultListener {
    override fun filterResultSuccess(filterList: MutableList<PlaybackInfoEntity>) {
        if (filterList.size <= 0) return
        helper.mPlaybackInfoAdapter.addData(0, filterList)
        helper.mPlaybackInfoAdapter.recyclerView.scrollToPosition(0)
    }
}
