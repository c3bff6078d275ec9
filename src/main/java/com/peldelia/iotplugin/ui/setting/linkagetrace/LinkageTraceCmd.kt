package com.peldelia.iotplugin.ui.setting.linkagetrace

import com.iot.saaslibs.message.bean.ProWritable
import com.peldelia.iotplugin.plugincmd.PluginCmdAdapter

/**
 * Passes linkage trace time updates straight on to the owning fragment.
 */
class LinkageTraceCmd(var fragment: LinkageTraceFragment) : PluginCmdAdapter() {
    fun refreshTime(time: ProWritable.LinkageTrace.Param.LinkageTraceTime) {
        fragment.changeSoundRemindTime(time)
    }
}
