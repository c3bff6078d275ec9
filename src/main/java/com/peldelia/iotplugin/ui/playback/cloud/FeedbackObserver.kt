/*
 * Relays both outcomes to the wrapped resultObserver after the base handling runs, passing failure
 * codes, messages and the full success envelope through unchanged.
 */
package com.peldelia.iotplugin.ui.playback.cloud

import com.peldelia.iotplugin.entity.BasicEntity
import com.peldelia.iotplugin.viewmodel.HttpResultObserver

class FeedbackObserver(
    internal val resultObserver : HttpResultObserver<Any>
) : HttpResultObserver<Any>() {

    override fun onFailed(errorCode: Int, errorMsg: String?, httpMsg: String?) {
        super.onFailed(errorCode, errorMsg, httpMsg)
        resultObserver.onFailed(errorCode, errorMsg, httpMsg)
    }

    override fun onSuccess(data: BasicEntity<Any>?) {
        super.onSuccess(data)
        resultObserver.onSuccess(data)
    }
}
