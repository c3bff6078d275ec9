/*
 * Chains two requests by passing the String result of the first, with the stored time range, to
 * CloudPlaybackModel.getFullEventInfo, which then reports to the wrapped observer.
 */
package com.peldelia.iotplugin.ui.playback.cloud

import androidx.lifecycle.LifecycleOwner
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.entity.CloudFullEventEntity
import com.peldelia.iotplugin.viewmodel.HttpResultObserver

class CompositeFullEventInfoObserver(
    private val resultObserver: HttpResultObserver<CloudFullEventEntity>,
    private val model: CloudPlaybackModel,
    private val owner: LifecycleOwner,
    private val startTime: Long,
    private val endTime: Long
) :  HttpResultObserver<String>() {

    override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
        super.onFailed(errorCode, errorMsg, httpMsg)
        // The original error details are dropped; the wrapped observer always sees code -1 with
        // empty messages.
        resultObserver.onFailed(-1, "", "")
    }

    override fun onSuccessEntity(data: String?) {
        super.onSuccessEntity(data)
        // A null body ends the chain early with a null success rather than a failure.
        if (data == null) {
            resultObserver.onSuccessEntity(null)
            return
        }
        RaltaraLogUtils.longLog("CloudPlaybackModel", "getVideoPlayListWithDeviceId onSuccessEntity:${data}")
        model.getFullEventInfo(data, owner, resultObserver, startTime, endTime)
    }
}
