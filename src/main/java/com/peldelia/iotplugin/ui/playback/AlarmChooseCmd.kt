/*
 * Forwards a selection change for an id to the owning activity and returns its result unchanged.
 */
package com.peldelia.iotplugin.ui.playback

import com.peldelia.iotplugin.plugincmd.PluginCmdAdapter

class AlarmChooseCmd(var activity: AlarmChooseActivity) : PluginCmdAdapter() {
    fun changeChoose(id: String?, isSelect: Boolean): Int {
        return activity.changeChoose(id, isSelect)
    }
}
