/*
 * Post-processes a CloudPlaybackEntity response before it reaches resultObserver. When no filter
 * applies, the data passes straight through; otherwise its list goes through
 * CloudPlaybackModel.filterAlarmData, and LoadCompositeDataFilterListener delivers the filtered
 * entity. Failures forward the code and message with an empty httpMsg.
 */
package com.peldelia.iotplugin.ui.playback.cloud

import com.peldelia.iotplugin.entity.CloudPlaybackEntity
import com.peldelia.iotplugin.entity.PlaybackInfoEntity
import com.peldelia.iotplugin.viewmodel.HttpResultObserver
import java.util.ArrayList

class LoadCompositeDataObserver(
    private val model: CloudPlaybackModel,
    private val alarmTypeArrays: MutableList<Int>,
    private val faceId: Long,
    private val resultObserver : HttpResultObserver<CloudPlaybackEntity>
) : HttpResultObserver<CloudPlaybackEntity>() {
    override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
        super.onFailed(errorCode, errorMsg, httpMsg)
        resultObserver.onFailed(errorCode, errorMsg, "")
    }

    override fun onSuccessEntity(data: CloudPlaybackEntity?) {
        super.onSuccessEntity(data)
        // Filtering is skipped only when the model reports all alarm types and faceId is -1 or -2;
        // any other faceId is filtered even when all types are selected.
        if (model.isAlarmTypeArraysAll(alarmTypeArrays)) {
            if (faceId == -1L || faceId == -2L) {
                resultObserver.onSuccessEntity(data)
                return
            }
        }
        val list: MutableList<PlaybackInfoEntity> = data?.list ?: ArrayList()
        model.filterAlarmData(list, alarmTypeArrays, faceId, LoadCompositeDataFilterListener(data, resultObserver))
    }
}
