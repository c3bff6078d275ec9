/*
 * Handles the reply to a collect request. On success it marks the item as collected, records its
 * alarm id in the shared collect cache with the value 1, notifies the listener and shows a
 * confirmation toast. On failure it only shows a toast.
 */
package com.peldelia.iotplugin.ui.playback.cloud

import com.fenrevo.iotvideo.utils.rxjava.IResultListener
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.entity.BasicEntity
import com.peldelia.iotplugin.entity.PlaybackInfoEntity
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.viewmodel.HttpResultObserver

class CollectEventObserver(
    private val item: PlaybackInfoEntity,
    private val listener: IResultListener<Boolean>
) : HttpResultObserver<Any>() {
    override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
        super.onFailed(errorCode, errorMsg, httpMsg)
        // Error code 10201 gets its own message; every other code shares string_AA0215.
        if (errorCode == 10201) {
            ToastTools.showToastLong(ResourceIds.string.string_AA0128)
        } else {
            ToastTools.showToastLong(ResourceIds.string.string_AA0215)
        }
    }

    override fun onSuccess(data: BasicEntity<Any>?) {
        super.onSuccess(data)
        item.isCollect = true
        item.marked = 1
        CloudPlaybackCache.collectEventArrayMap[item.alarmId ?: ""] = 1
        listener.onSuccess(true)
        ToastTools.showToastLong(ResourceIds.string.string_AA0121)
    }
}
