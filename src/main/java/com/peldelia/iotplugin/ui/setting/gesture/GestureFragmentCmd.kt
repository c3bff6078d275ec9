/*
 * Command adapter that holds a GestureFragment but overrides no plugin callbacks; it only declares
 * a log tag.
 */
package com.peldelia.iotplugin.ui.setting.gesture

import com.peldelia.iotplugin.plugincmd.PluginCmdAdapter

class GestureFragmentCmd(var cFragment: GestureFragment): PluginCmdAdapter() {
    companion object {
        private val TAG = "GestureFragmentCmd"
    }

}
