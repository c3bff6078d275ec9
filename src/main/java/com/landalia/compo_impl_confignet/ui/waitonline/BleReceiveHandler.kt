/*
 * Routes a device's Wi-Fi connection reply to the waiting activity. A reset request shows the
 * reset dialog, a success binds the device through the activity's view model, and any other reply
 * shows the connect-failure dialog.
 */
package com.landalia.compo_impl_confignet.ui.waitonline

import com.landalia.compo_impl_confignet.entity.DevBleConnWiFiRes
import com.prinodex.component_modules.api_plugin.IPluginApi
import com.prinodex.component_modules.api_plugin.inPrinodexApp

internal fun handleBleReceive(
    res: DevBleConnWiFiRes,
    activity: WaitDeviceOnlineActivity,
    pluginApi: IPluginApi
) {
    // The reset check runs first, so a reply that needs a reset shows that dialog even if
    // connectSuccess() would also be true.
    when {
        res.needResetDevice() -> activity.showTDevNeedResetDialog()
        res.connectSuccess() -> {
            // A success does nothing when inPrinodexApp() is false or configNetEntity is null.
            if (!pluginApi.inPrinodexApp()) return
            val configEntity = activity.configNetEntity ?: return
            with(configEntity) {
                activity.mViewModel.bindTDevice(
                    mDeviceId, 3, token,
                    activity.getDevType(this),
                    activity.getDevLinkType(), res.confirmKey
                )
            }
        }

        else -> activity.showDevConnectWiFiFailDialog()
    }
}
