/*
 * Forwards AI album change events from the plugin command layer to AlbumEventActivity after the
 * base adapter's own handling.
 */
package com.peldelia.iotplugin.ui.aialbum.event

import com.peldelia.iotplugin.entity.AiAlbumOptDataInfo
import com.peldelia.iotplugin.plugincmd.PluginCmdAdapter

class AlbumEventCmd(var activity: AlbumEventActivity) : PluginCmdAdapter() {

    override fun aiAlbumEventChange(array: List<AiAlbumOptDataInfo>) {
        super.aiAlbumEventChange(array)
        activity.aiAlbumEventChange(array)
    }

}
