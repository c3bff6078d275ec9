/*
 * Routes the first response of a paged cloud playback load over startTime to endTime to the
 * caller's observer, forwarding start and failure callbacks and logging failures. Null data, a
 * null list or an empty list end the request at once. A non-empty list goes to the model's
 * disposeCouldData together with a CouldDataNextPageObserver. That observer is built from the same
 * owner, observer and time range, and it loads again while pages come back empty.
 */
package com.peldelia.iotplugin.ui.playback.cloud

import androidx.lifecycle.LifecycleOwner

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.entity.CloudPlaybackEntity
import com.peldelia.iotplugin.viewmodel.HttpResultObserver

class CouldDataObserver(
    private val resultObserver: HttpResultObserver<CloudPlaybackEntity>,
    private val model: CloudPlaybackModel,
    private val owner: LifecycleOwner,
    private val startTime: Long,
    private val endTime: Long
) : HttpResultObserver<CloudPlaybackEntity>() {

    override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
        super.onFailed(errorCode, errorMsg, httpMsg)
        resultObserver.onFailed(errorCode, errorMsg, httpMsg)
        RaltaraLogUtils.i("CloudPlaybackModel",
            "loadCouldData onFailed errorCode $errorCode errorMsg $errorMsg httpMsg $httpMsg")
    }

    override fun onStart() {
        super.onStart()
        resultObserver.onStart()
    }

    override fun onSuccessEntity(data: CloudPlaybackEntity?) {
        super.onSuccessEntity(data)
        when {
            // Both null cases send a new entity with pageEnd set rather than null, so the caller
            // can stop paging.
            data == null -> {
                resultObserver.onSuccessEntity(CloudPlaybackEntity().apply {
                    pageEnd = true
                })
                RaltaraLogUtils.i("CloudPlaybackModel",
                    "loadCouldData onSuccessEntity data is null")
            }
            data.list == null -> {
                resultObserver.onSuccessEntity(CloudPlaybackEntity().apply {
                    pageEnd = true
                })
                RaltaraLogUtils.i("CloudPlaybackModel",
                    "loadCouldData onSuccessEntity data.list == null is true")
            }
            data.list!!.size == 0 -> {
                resultObserver.onSuccessEntity(data)
                RaltaraLogUtils.i("CloudPlaybackModel",
                    "loadCouldData onSuccessEntity data.list.size == 0")
            }
            else -> {
                // The model's nextPageAlarmId is read at the moment this response arrives.
                model.disposeCouldData(data,
                    CouldDataNextPageObserver(model, owner, resultObserver, startTime, endTime),
                    model.nextPageAlarmId)
            }
        }
    }
}
