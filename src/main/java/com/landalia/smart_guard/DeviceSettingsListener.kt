/*
 * Response callback for loading device settings whose only effect is logging. A received
 * ContactConfig goes to the info log, and an error code with its message goes to the error log.
 * The config itself is not kept anywhere.
 */
package com.landalia.smart_guard

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.g_saas.entity.ContactConfig
import com.landalia.g_saas.listener.IGwRespMsgDataListener

internal class DeviceSettingsListener : IGwRespMsgDataListener<ContactConfig> {

    override fun onStart() {
        super.onStart()
    }

    override fun onSuccess(msgData: ContactConfig) {
        RaltaraLogUtils.i(
            "KeyBoardFragment",
            "loadDeviceSettings success, ContactConfig = $msgData"
        )
    }

    override fun onError(errorCode: Int, errorMsg: String?) {
        RaltaraLogUtils.e(
            "KeyBoardFragment",
            "loadDeviceSettings error, errorCode = $errorCode and errorMsg = $errorMsg"
        )
    }
}
