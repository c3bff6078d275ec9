/*
 * Passes AI album event changes from the plugin command channel to the role event screen, after
 * the base handler has received the same list.
 */
package com.peldelia.iotplugin.ui.aialbum.roleevent

import com.peldelia.iotplugin.entity.AiAlbumOptDataInfo
import com.peldelia.iotplugin.plugincmd.PluginCmdAdapter

class AiRoleEventCmd(
    var activity: AiRoleEventActivity
) : PluginCmdAdapter() {

    /**
     * AI相册事件变更
     */
    override fun aiAlbumEventChange(array: List<AiAlbumOptDataInfo>) {
        super.aiAlbumEventChange(array)
        activity.aiAlbumEventChange(array)
    }

}
