/*
 * Passes device-list and VIP-configuration change notifications to the owning
 * AlbumAnalysisActivity, after running the adapter's own handling first.
 */
package com.peldelia.iotplugin.ui.aialbum.analysis

import com.peldelia.iotplugin.plugincmd.PluginCmdAdapter

class AlbumAnalysisCmd(var activity: AlbumAnalysisActivity) : PluginCmdAdapter() {

    override fun changeDeviceListInfo() {
        super.changeDeviceListInfo()
        activity.changeDeviceListInfo()
    }

    override fun vipConfigChange() {
        super.vipConfigChange()
        activity.vipConfigChange()
    }
}
