/*
 * Plugin command adapter that relays auto white light value changes and remind-time refreshes to
 * the AutoLightFragment it holds, passing each argument on unchanged.
 */
package com.peldelia.iotplugin.ui.setting.autowhitelight

import com.iot.saaslibs.message.bean.ProWritable
import com.peldelia.iotplugin.plugincmd.PluginCmdAdapter

class AutoLightCmd(var fragment: AutoLightFragment) : PluginCmdAdapter() {
    fun changeDeviceAutoWhiteLight(whiteLightVal: Int, isOnlyRefreshUi: Boolean) {
        fragment.changeDeviceAutoWhiteLight(whiteLightVal, isOnlyRefreshUi)
    }

    fun refreshTime(time: ProWritable.AutoWhiteLight.Param.AutoWhiteLightTime) {
        fragment.changeAutoWhiteLightRemindTime(time)
    }
}
