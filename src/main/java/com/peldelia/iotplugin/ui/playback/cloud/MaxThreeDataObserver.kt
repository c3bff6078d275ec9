/*
 * Passes each loaded page to the model's filterAlarmData along with a MaxThreeFilterListener that
 * holds the same parameters, and that listener decides whether to deliver or load again. Failures
 * go straight to the caller's observer. This class does not forward onStart to it.
 */
package com.peldelia.iotplugin.ui.playback.cloud

import androidx.lifecycle.LifecycleOwner

import com.peldelia.iotplugin.entity.CloudPlaybackEntity
import com.peldelia.iotplugin.viewmodel.HttpResultObserver

/**
 * 按告警类型和人脸过滤分页数据，过滤结果为空且未到最后一页时继续加载，加载次数有上限
 * @param model CloudPlaybackModel
 * @param alarmTypeArrays List<Int>?
 * @param faceId Long
 * @param owner LifecycleOwner
 * @param observer HttpResultObserver<CloudPlaybackEntity>
 * @param startTime Long
 * @param endTime Long
 */
class MaxThreeDataObserver(
    private val model: CloudPlaybackModel,
    private val alarmTypeArrays: MutableList<Int>,
    private val faceId: Long,
    private val owner: LifecycleOwner,
    private val resultObserver: HttpResultObserver<CloudPlaybackEntity>,
    private val startTime: Long,
    private val endTime: Long
) : HttpResultObserver<CloudPlaybackEntity>() {
    override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
        super.onFailed(errorCode, errorMsg, httpMsg)
        resultObserver.onFailed(errorCode, errorMsg, httpMsg)
    }

    override fun onSuccessEntity(data: CloudPlaybackEntity?) {
        super.onSuccessEntity(data)
        // A null response or list is filtered as an empty list, while the listener still receives
        // the original, possibly null, data.
        val list = data?.list ?: mutableListOf()
        model.filterAlarmData(list, alarmTypeArrays, faceId,
            MaxThreeFilterListener(data, model, owner, resultObserver, startTime, endTime, alarmTypeArrays, faceId))
    }
}
