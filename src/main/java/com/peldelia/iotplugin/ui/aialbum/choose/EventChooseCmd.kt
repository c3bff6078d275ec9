/*
 * Forwards selection changes from the plugin command layer to the activity and returns its new
 * selected count.
 */
package com.peldelia.iotplugin.ui.aialbum.choose

import com.peldelia.iotplugin.plugincmd.PluginCmdAdapter

class EventChooseCmd(var activity: EventChooseActivity) : PluginCmdAdapter() {

    fun changeChoose(id: String?, isSelect: Boolean): Int {
        return activity.changeChoose(id, isSelect)
    }
}
