/*
 * Forwards app link state changes to DeviceShareFragment after the base adapter handles them,
 * refreshing its permission switches from DeviceTools.sdkIsOnline.
 */
package com.peldelia.iotplugin.ui.setting.deviceshare

import com.peldelia.iotplugin.plugincmd.PluginCmdAdapter
import com.peldelia.iotplugin.tools.DeviceTools

class DeviceShareCmd(private val vFragment: DeviceShareFragment): PluginCmdAdapter() {

    override fun onAppLinkStateChanged(result:Int) {
        super.onAppLinkStateChanged(result)
        vFragment.updateAdvancedPermission(DeviceTools.sdkIsOnline)
    }

}
