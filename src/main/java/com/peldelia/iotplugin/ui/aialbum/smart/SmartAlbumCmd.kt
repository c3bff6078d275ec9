/*
 * Relays plugin callbacks to the SmartAlbumActivity it holds. Album event changes and VIP config
 * changes run the base adapter's handling first, then the activity's. analysisComplete goes
 * straight to the activity.
 */
package com.peldelia.iotplugin.ui.aialbum.smart

import com.peldelia.iotplugin.entity.AiAlbumOptDataInfo
import com.peldelia.iotplugin.plugincmd.PluginCmdAdapter

class SmartAlbumCmd(var activity: SmartAlbumActivity) : PluginCmdAdapter() {
    override fun aiAlbumEventChange(array: List<AiAlbumOptDataInfo>) {
        super.aiAlbumEventChange(array)
        activity.aiAlbumEventChange(array)
    }

    fun analysisComplete(){
        activity.analysisComplete()
    }

    override fun vipConfigChange() {
        super.vipConfigChange()
        activity.vipConfigChange()
    }
}
