/*
 * Exposes BrowseActivity's remove-all and remove-one operations through a PluginCmdAdapter
 * subclass by forwarding each call unchanged.
 */
package com.peldelia.iotplugin.ui.album.browse

import com.peldelia.iotplugin.entity.AlbumEntityInfo
import com.peldelia.iotplugin.plugincmd.PluginCmdAdapter

class BrowseCmd(var cFragment: BrowseActivity) : PluginCmdAdapter() {

    fun removeAll() {
        cFragment.removeAll()
    }

    fun removeItem(entityInfo: AlbumEntityInfo) {
        cFragment.removeItem(entityInfo)
    }
}
