package com.peldelia.iotplugin.ui.setting.scanqr

import com.peldelia.iotplugin.plugincmd.PluginCmdAdapter

/**
 * Lets the result screen close the scan screen once the login went through.
 */
class ScanQRCmd(var activity: ScanQRActivity) : PluginCmdAdapter() {
    fun finishActivity() {
        activity.finish()
    }
}
