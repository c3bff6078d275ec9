/*
 * After the base handler runs, passes each app link-state change to the fragment, which refreshes
 * its advanced permission from DeviceTools.sdkIsOnline.
 */
package com.peldelia.iotplugin.ui.setting

import com.peldelia.iotplugin.plugincmd.PluginCmdAdapter
import com.peldelia.iotplugin.tools.DeviceTools

class ShareUseManagerCmd(var shareUserManagerFragment: ShareUserManagerFragment) : PluginCmdAdapter() {

    override fun onAppLinkStateChanged(result: Int) {
        super.onAppLinkStateChanged(result)
        shareUserManagerFragment.updateAdvancedPermission(DeviceTools.sdkIsOnline)
    }
}
