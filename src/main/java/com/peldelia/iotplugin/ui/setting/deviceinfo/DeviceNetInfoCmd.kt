/*
 * Forwards device model changes to a network-info fragment and reloads it only when the change
 * path is the read-only connection info.
 */
package com.peldelia.iotplugin.ui.setting.deviceinfo

import com.iot.saaslibs.message.bean.ModelInfo
import com.peldelia.iotplugin.plugincmd.PluginCmdAdapter

class DeviceNetInfoCmd(var fragment: DeviceNetInfoFragment) : PluginCmdAdapter() {

    override fun deviceModelChange(modelInfo: ModelInfo?, path: String) {
        super.deviceModelChange(modelInfo, path)
        if ("ProReadonly.connectInfo" == path) fragment.loadData()
    }
}
