/*
 * Filter callback that appends the filtered entries to the caller's shared newList, then hands the
 * original list, the source entity and the filtered entries to returnMemoryInsideData, which
 * reports to the given listener.
 */
package com.peldelia.iotplugin.ui.playback.cloud

import com.peldelia.iotplugin.entity.CloudPlaybackEntity
import com.peldelia.iotplugin.entity.PlaybackInfoEntity

class FilterMemoryInsideDataListener(
    private val newList: MutableList<PlaybackInfoEntity>,
    private val model: CloudPlaybackModel,
    private val list: MutableList<PlaybackInfoEntity>,
    private val lastEntity: CloudPlaybackEntity,
    private val listener : CloudPlaybackModel.OnFilterMemoryResultListener
) : CloudPlaybackModel.OnFilterResultListener {
    override fun filterResultSuccess(filterList: MutableList<PlaybackInfoEntity>) {
        newList.addAll(filterList)
        model.returnMemoryInsideData(list, lastEntity, filterList, listener)
    }
}
