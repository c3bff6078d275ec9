/*
 * Result callback for a change-send-command request that only logs the outcome under the
 * IoTMainCmd tag. Neither success nor failure triggers any further action.
 */
package com.peldelia.iotplugin.ui

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.auth.IPluginAIDLResultCallback

internal class ChangeSendCommandCallback : IPluginAIDLResultCallback {
    override fun onFailure(errCode: Int, errMsg: String?, response: String?) {
        RaltaraLogUtils.i(
            "IoTMainCmd",
            "changeSendCommand errCode $errCode errMsg $errMsg response $response"
        )
    }

    override fun onSuccess(code: Int, msg: String?, response: String?) {
        RaltaraLogUtils.i(
            "IoTMainCmd",
            "changeSendCommand code $code msg $msg response $response"
        )
    }
}
