/*
 * Relays event data results to the caller's observer through the model's handler. Each callback is
 * posted to that handler instead of running on the thread that delivered the response.
 */
package com.peldelia.iotplugin.ui.playback.cloud

import com.peldelia.iotplugin.entity.CloudPlaybackEntity
import com.peldelia.iotplugin.viewmodel.HttpResultObserver

class CouldEventDataObserver(
    private val startTime: Long,
    private val model: CloudPlaybackModel,
    private val resultObserver: HttpResultObserver<CloudPlaybackEntity>
) : HttpResultObserver<CloudPlaybackEntity>() {

    override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
        super.onFailed(errorCode, errorMsg, httpMsg)
        model.handler.post {
            resultObserver.onFailed(errorCode, errorMsg, httpMsg)
        }
    }

    override fun onStart() {
        super.onStart()
        model.handler.post {
            resultObserver.onStart()
        }
    }

    override fun onSuccessEntity(data: CloudPlaybackEntity?) {
        super.onSuccessEntity(data)
        // The time is set before posting, so the observer finds startTime in currentTimeData. Null
        // data is posted unchanged.
        data?.currentTimeData = startTime
        model.handler.post {
            resultObserver.onSuccessEntity(data)
        }
    }
}
