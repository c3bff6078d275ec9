/*
 * After a successful uncollect request, marks the item as not collected (isCollect false, marked
 * 0), removes its alarm id from the shared collect cache and reports true to the listener;
 * failures are left to the inherited handling.
 */
package com.peldelia.iotplugin.ui.playback.cloud

import com.fenrevo.iotvideo.utils.rxjava.IResultListener
import com.peldelia.iotplugin.entity.BasicEntity
import com.peldelia.iotplugin.entity.PlaybackInfoEntity
import com.peldelia.iotplugin.viewmodel.HttpResultObserver

class CancelCollectObserver(
    private val item: PlaybackInfoEntity,
    private val listener: IResultListener<Boolean>
) : HttpResultObserver<Any>() {
    override fun onSuccess(data: BasicEntity<Any>?) {
        super.onSuccess(data)
        item.isCollect = false
        item.marked = 0
        CloudPlaybackCache.collectEventArrayMap.remove(item.alarmId ?: "")
        listener.onSuccess(true)
    }
}
