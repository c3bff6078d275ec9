/*
 * Overrides only cancelDeviceShare from PluginCmdAdapter, and it just writes an info log with the
 * device id passed through BasicTools.getPrivateMsg.
 */
package com.peldelia.iotplugin.ui.samescreen

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.plugincmd.PluginCmdAdapter
import com.peldelia.iotplugin.tools.BasicTools

/**
 * 主控发送的命令在这里接收
 */
class SameScreenCmd(var sameScreenFragment: SameScreenFragment) : PluginCmdAdapter() {

    companion object {
        private const val TAG = "SameScreenCmd"
    }

    override fun cancelDeviceShare(deviceId: String, deleteType: String) {
        RaltaraLogUtils.i(
            TAG,
            "cancelDeviceShare deviceId:" + BasicTools.getPrivateMsg(deviceId)
        )
    }
}
