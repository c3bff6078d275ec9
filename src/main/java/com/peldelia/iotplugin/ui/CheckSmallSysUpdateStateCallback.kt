/*
 * Handles the result of asking whether the small system is updating. A failed request posts the
 * check-failed dialog to IoTMainCmd's handler. Success with code 0 moves on to checking
 * small-system info for this access and device id. Any other success code shows the updating
 * dialog.
 */
package com.peldelia.iotplugin.ui

import com.peldelia.iotplugin.auth.IPluginAIDLResultCallback
import com.peldelia.iotplugin.auth.mode.StrategyContext

internal class CheckSmallSysUpdateStateCallback(val accessId: String,
                                                val deviceId: String,
                                                private val iotMainCmd: IoTMainCmd
) : IPluginAIDLResultCallback {
    override fun onFailure(errCode: Int, errMsg: String?, response: String?) {
        iotMainCmd.iotMainCmdHandler.post {
            iotMainCmd.showSmallSysCheckFailDialog()
        }
    }

    override fun onSuccess(code: Int, msg: String?, response: String?) {
        if (code == 0) {
            StrategyContext.getAbstractPluginMode().checkSmallSystemInfo(accessId, deviceId)
            return
        }
        iotMainCmd.showSysUpdatingDialog(true)
    }
}
