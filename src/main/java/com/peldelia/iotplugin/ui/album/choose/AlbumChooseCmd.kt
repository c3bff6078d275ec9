/*
 * Forwards a choose or unchoose request for a path to AlbumChooseActivity and returns its result.
 */
package com.peldelia.iotplugin.ui.album.choose

import com.peldelia.iotplugin.plugincmd.PluginCmdAdapter

class AlbumChooseCmd(var activity: AlbumChooseActivity) : PluginCmdAdapter() {

    fun changeChoose(path: String?, isSelect: Boolean): Int {
        return activity.changeChoose(path, isSelect)
    }
}
