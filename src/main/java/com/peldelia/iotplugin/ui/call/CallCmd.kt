/*
 * Relays plugin command callbacks to the CallActivity it holds. A link state equal to the ONLINE
 * value starts monitoring, and any other state reports an auth-flow failure carrying the raw
 * result. A device-share cancellation is logged, with the id passed through
 * BasicTools.getPrivateMsg, and then handed to onDeviceDelete.
 */
package com.peldelia.iotplugin.ui.call

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.iotvideo.init.IoTVideoInitializerState
import com.peldelia.iotplugin.plugincmd.PluginCmdAdapter
import com.peldelia.iotplugin.tools.BasicTools

class CallCmd(
    var activity: CallActivity
) : PluginCmdAdapter() {
    companion object {
        private const val TAG = "CallCmd"
    }

    override fun onAppLinkStateChanged(result: Int) {
        super.onAppLinkStateChanged(result)
        RaltaraLogUtils.i(TAG, "onAppLinkStateChanged result:$result")
        if (result == IoTVideoInitializerState.ONLINE.value) {
            activity.startMonitor(true)
        } else {
            activity.authFlowExecuteFail("onAppLinkStateChanged result:$result")
        }
    }

    override fun cancelDeviceShare(deviceId: String, deleteType: String) {
        super.cancelDeviceShare(deviceId, deleteType)
        RaltaraLogUtils.i(TAG, "deviceId ${BasicTools.getPrivateMsg(deviceId)}")
        activity.onDeviceDelete(deviceId, deleteType)
    }

}
