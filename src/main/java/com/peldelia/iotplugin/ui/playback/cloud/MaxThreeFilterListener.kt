/*
 * Settles a filtered page of alarm data: it either writes the filtered items into the response and
 * delivers it, or asks the model to load again with the same filter.
 */
package com.peldelia.iotplugin.ui.playback.cloud

import androidx.lifecycle.LifecycleOwner

import com.peldelia.iotplugin.entity.CloudPlaybackEntity
import com.peldelia.iotplugin.entity.PlaybackInfoEntity
import com.peldelia.iotplugin.viewmodel.HttpResultObserver

class MaxThreeFilterListener(
    private val data: CloudPlaybackEntity?,
    private val model: CloudPlaybackModel,
    private val owner: LifecycleOwner,
    private val observer: HttpResultObserver<CloudPlaybackEntity>,
    private val startTime: Long,
    private val endTime: Long,
    private val alarmTypeArrays: MutableList<Int>,
    private val faceId: Long
) : CloudPlaybackModel.OnFilterResultListener{
    override fun filterResultSuccess(filterList: MutableList<PlaybackInfoEntity>) {
        // Delivery happens when something matched, data is null, pageEnd is set, or
        // currentLoadThreeTime has reached 5. For example, an empty result with pageEnd false
        // reloads at a count of 3 but is delivered at 5.
        if (filterList.size > 0 || data == null || data.pageEnd || model.currentLoadThreeTime >= 5) {
            data?.list?.clear()
            data?.list?.addAll(filterList)
            // pageEnd is forced true, so the caller stops paging after this delivery.
            data?.pageEnd = true
            observer.onSuccessEntity(data)
        } else {
            model.loadMaxThreeData(owner, observer, startTime, endTime, alarmTypeArrays, faceId)
        }
    }

}
