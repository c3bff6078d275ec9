/*
 * Receives the result of disposeCouldData during paged loading, forwarding start and failure
 * callbacks and logging failures. On success it hands the data to the caller's observer, unless
 * the page came back empty with more pages left; then it runs loadCouldData again over the same
 * time range with the same observer.
 */
package com.peldelia.iotplugin.ui.playback.cloud

import androidx.lifecycle.LifecycleOwner

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.entity.CloudPlaybackEntity
import com.peldelia.iotplugin.viewmodel.HttpResultObserver

class CouldDataNextPageObserver(
    private val model: CloudPlaybackModel,
    private val owner: LifecycleOwner,
    private val resultObserver: HttpResultObserver<CloudPlaybackEntity>,
    private val startTime: Long,
    private val endTime: Long
) : HttpResultObserver<CloudPlaybackEntity>() {
    override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
        super.onFailed(errorCode, errorMsg, httpMsg)
        resultObserver.onFailed(errorCode, errorMsg, httpMsg)
        RaltaraLogUtils.i("CloudPlaybackModel",
            "disposeCouldData onFailed errorCode $errorCode errorMsg $errorMsg httpMsg $httpMsg")
    }

    override fun onStart() {
        super.onStart()
        resultObserver.onStart()
    }

    override fun onSuccessEntity(data: CloudPlaybackEntity?) {
        super.onSuccessEntity(data)
        RaltaraLogUtils.i("CloudPlaybackModel",
            "disposeCouldData onSuccessEntity list.size == ${data?.list?.size} data.pageEnd == ${data?.pageEnd}")
        // A list of size 0 with pageEnd false triggers another load. A null list makes the size
        // check null rather than 0, so that response is forwarded.
        if (data != null && data.list?.size == 0 && !data.pageEnd) {
            model.loadCouldData(owner, resultObserver, startTime, endTime)
        } else {
            resultObserver.onSuccessEntity(data)
        }
    }
}
