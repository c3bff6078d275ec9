/*
 * Plugin commands addressed to SameScreenActivity arrive here and are handed on to the held
 * activity; only device-share cancellation and network-status change are overridden from
 * PluginCmdAdapter.
 */
package com.peldelia.iotplugin.ui.samescreen

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.plugincmd.PluginCmdAdapter
import com.peldelia.iotplugin.tools.BasicTools

class SameScreenActivityCmd(var sameScreenActivity: SameScreenActivity) : PluginCmdAdapter() {
    companion object {
        private const val TAG = "SameScreenActivityCmd"
    }

    override fun cancelDeviceShare(deviceId: String, deleteType: String) {
        RaltaraLogUtils.i(
            TAG,
            "cancelDeviceShare deviceId:" + BasicTools.getPrivateMsg(
                deviceId
            )
        )
        sameScreenActivity.onDeviceDelete(deviceId, deleteType)
    }

    /**
     * 网络状态发生变化
     */
    override fun changeNetworkStatus(netStatus: Int) {
        // The adapter's own handling runs first, and the activity reacts afterwards.
        super.changeNetworkStatus(netStatus)
        sameScreenActivity.networkStatusChange(netStatus)
    }
}
