/*
 * Receives the result of a device-info read started for one device. A failure is only logged with
 * its code and message, while success notifies every registered work-mode listener on PushApiImpl
 * with the device ID.
 */
package com.landalia.compo_impl_push.impl

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.t_saas.kits.dev_model.OnReadDeviceListener

private const val TAG = "PushApiImpl"

internal class WorkModeChangeListener(
    private val pushApi: PushApiImpl,
    private val deviceId: String
) : OnReadDeviceListener {

    override fun getMessageFailed(errorCode: Int, errorMsg: String?) {
        RaltaraLogUtils.e(
            TAG,
            "workModeChangeUpdate readDeviceInfo failed, deviceId=" + deviceId +
                    ", errorCode=" + errorCode +
                    ", errorMsg=" + errorMsg
        )
    }

    override fun getMessageSuccess() {
        for (listener in pushApi.workModeChangedListeners) {
            listener.onWorkModeChanged(deviceId)
        }
    }
}
