/*
 * Command adapter tied to AiEventPlayerActivity; its album event change override simply defers to
 * the base adapter.
 */
package com.peldelia.iotplugin.ui.aialbum.eventplayer

import com.peldelia.iotplugin.entity.AiAlbumOptDataInfo
import com.peldelia.iotplugin.plugincmd.PluginCmdAdapter

class AiEventPlayerCmd(var activity: AiEventPlayerActivity) : PluginCmdAdapter() {

    override fun aiAlbumEventChange(array: List<AiAlbumOptDataInfo>) {
        super.aiAlbumEventChange(array)
    }
}
