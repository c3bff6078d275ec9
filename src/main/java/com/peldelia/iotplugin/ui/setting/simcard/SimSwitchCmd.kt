/*
 * Sends device-model and app-link events to the SIM switch fragment it was created with, and
 * blocks or refreshes that fragment's UI depending on the event.
 */
package com.peldelia.iotplugin.ui.setting.simcard

import com.raltara.loglibs.RaltaraLogUtils
import com.iot.saaslibs.message.bean.ModelInfo
import com.peldelia.iotplugin.plugincmd.PluginCmdAdapter
import com.peldelia.iotplugin.tools.DeviceTools

class SimSwitchCmd(var simSwitchFragment: SimSwitchFragment) : PluginCmdAdapter() {
    override fun deviceModelChange(modelInfo: ModelInfo?, path: String) {
        super.deviceModelChange(modelInfo, path)
        // Only two paths are handled: a connectInfo change blocks the UI, and an lteModule change
        // reloads the data; all other paths are ignored.
        when (path) {
            "ProReadonly.connectInfo" -> {
                simSwitchFragment.showUIForbidden()
            }
            "ProReadonly.lteModule" -> {
                simSwitchFragment.initData()
            }
        }
    }

    override fun onAppLinkStateChanged(result: Int) {
        super.onAppLinkStateChanged(result)
        RaltaraLogUtils.i(TAG,"onAppLinkStateChanged result:$result")
        // The result value is only logged; the UI is blocked whenever the SDK reports it is
        // offline, whatever the result is.
        if (!DeviceTools.getSdkIsOnline()) {
            simSwitchFragment.showUIForbidden()
        }
    }

    companion object {
        const val TAG = "SimSwitchCmd"
    }
}
