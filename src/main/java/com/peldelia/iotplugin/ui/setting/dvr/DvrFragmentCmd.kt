/*
 * Binds a DvrFragment to a PluginCmdAdapter subclass that adds no overrides of its own.
 */
package com.peldelia.iotplugin.ui.setting.dvr

import com.peldelia.iotplugin.plugincmd.PluginCmdAdapter

class DvrFragmentCmd(var cFragment: DvrFragment): PluginCmdAdapter() {
    companion object {
        private const val TAG = "DvrFragmentCmd"
    }
}
