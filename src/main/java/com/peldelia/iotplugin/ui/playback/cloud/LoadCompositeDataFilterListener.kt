/*
 * Filter callback that overwrites the response's list in place with the filtered entries and
 * passes the same entity to observer; a null entity is forwarded as null and the filtered list is
 * dropped.
 */
package com.peldelia.iotplugin.ui.playback.cloud

import com.peldelia.iotplugin.entity.CloudPlaybackEntity
import com.peldelia.iotplugin.entity.PlaybackInfoEntity
import com.peldelia.iotplugin.viewmodel.HttpResultObserver

class LoadCompositeDataFilterListener(
    private val data: CloudPlaybackEntity?,
    private val observer : HttpResultObserver<CloudPlaybackEntity>
) : CloudPlaybackModel.OnFilterResultListener {
    override fun filterResultSuccess(filterList: MutableList<PlaybackInfoEntity>) {
        data?.list?.clear()
        data?.list?.addAll(filterList)
        observer.onSuccessEntity(data)
    }
}
