/*
 * Relays auto-cruise remind-time refreshes from the plugin command layer straight to the
 * AutoCruiseFragment it holds.
 */
package com.peldelia.iotplugin.ui.setting.autocruise

import com.iot.saaslibs.message.bean.ProWritable
import com.peldelia.iotplugin.plugincmd.PluginCmdAdapter

class AutoCruiseCmd(var fragment: AutoCruiseFragment) : PluginCmdAdapter() {
    fun refreshTime(time: ProWritable.AutoCruise.Param.AutoCruiseTime) {
        fragment.changeAutoCruiseRemindTime(time)
    }
}
