/*
 * Supplies empty bodies for five AbstractPluginCmd callbacks, so an open subclass can override
 * only the ones it handles.
 */
package com.peldelia.iotplugin.plugincmd

import com.peldelia.iotplugin.entity.AiAlbumOptDataInfo

open class PluginCmdAdapter : AbstractPluginCmd() {
    override fun aiAlbumEventChange(array: List<AiAlbumOptDataInfo>) {
    }

    override fun vipConfigChange() {
    }

    override fun updateFaceInfo(faceId: Long) {
    }

    override fun changeDeviceListInfo() {
    }

    override fun deviceAbilityChange() {
    }
}
