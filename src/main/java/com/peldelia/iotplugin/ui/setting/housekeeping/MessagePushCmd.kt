/*
 * Forwards plugin command events to a MessagePushFragment.
 */
package com.peldelia.iotplugin.ui.setting.housekeeping

import com.iot.saaslibs.message.bean.ProWritable
import com.peldelia.iotplugin.plugincmd.PluginCmdAdapter

class MessagePushCmd (var fragment : MessagePushFragment) : PluginCmdAdapter(){
    override fun deviceAbilityChange() {
        // The base handling runs first, then the fragment reloads its data.
        super.deviceAbilityChange()
        fragment.loadData()
    }

    fun refreshTime(time : ProWritable.MsgPushTime.Param.MsgPushTimeTime){
        // Passes the new push time straight to the fragment.
        fragment.changePushMsgTime(time)
    }
}
