/*
 * Passes each shutdown-timer change, unchanged, to the fragment it was built with by calling
 * changeSoundRemindTime.
 */
package com.peldelia.iotplugin.ui.setting.shutdown

import com.iot.saaslibs.message.bean.ProWritable
import com.peldelia.iotplugin.plugincmd.PluginCmdAdapter

class ShutDownCmd(var shutDownFragment: ShutDownFragment) : PluginCmdAdapter() {

    fun onShutdownTimeChange(timerShutdownTime: ProWritable.TimerShutdown.Param.TimerShutdownTime) {
        shutDownFragment.changeSoundRemindTime(timerShutdownTime)
    }
}
