/*
 * Forwards first-page cloud playback results to the caller's observer. Start and failure callbacks
 * pass through unchanged, and successful responses are handled according to how much data they
 * hold.
 */
package com.peldelia.iotplugin.ui.playback.cloud

import com.peldelia.iotplugin.entity.CloudPlaybackEntity
import com.peldelia.iotplugin.viewmodel.HttpResultObserver

class CouldDataFirstObserver(
    private val resultObserver: HttpResultObserver<CloudPlaybackEntity>,
    private val model: CloudPlaybackModel
) : HttpResultObserver<CloudPlaybackEntity>() {

    override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
        super.onFailed(errorCode, errorMsg, httpMsg)
        resultObserver.onFailed(errorCode, errorMsg, httpMsg)
    }

    override fun onStart() {
        super.onStart()
        resultObserver.onStart()
    }

    override fun onSuccessEntity(data: CloudPlaybackEntity?) {
        super.onSuccessEntity(data)
        when {
            // A missing response, like a missing list below, becomes a new entity with pageEnd
            // set, so the caller sees the end of paging instead of null.
            data == null -> {
                resultObserver.onSuccessEntity(CloudPlaybackEntity().apply {
                    pageEnd = true
                })
            }
            data.list == null -> {
                resultObserver.onSuccessEntity(CloudPlaybackEntity().apply {
                    pageEnd = true
                })
            }
            data.list!!.size == 0 -> {
                resultObserver.onSuccessEntity(data)
            }
            else -> {
                // Only a non-empty list reaches disposeCouldData, here with a null third argument,
                // while CouldDataObserver passes model.nextPageAlarmId.
                model.disposeCouldData(data, resultObserver, null)
            }
        }
    }
}
