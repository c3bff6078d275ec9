/*
 * Handles the buttons of the small-system upgrade dialog. Cancel does nothing. Confirm asks the
 * current plugin mode to open the host's device-upgrade page for the cached device, using its
 * access id and hwDeviceId.
 */
package com.peldelia.iotplugin.ui

import android.view.View
import com.peldelia.iotplugin.auth.mode.StrategyContext
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.ui.widget.dialog.ConfirmOrCancelDialog

internal class SmallSysUpgradeDialogClickListener : ConfirmOrCancelDialog.onClickListener {
    override fun onLeftClick(view: View?) {

    }

    override fun onRightClick(view: View?) {
        val accessId: String = DeviceInfoCache.getDeviceInfoEntity().accessId
        StrategyContext.getAbstractPluginMode().openHostViewPage(
            accessId,
            DeviceInfoCache.getDeviceInfoEntity().hwDeviceId, 10002, "","deviceUpgrade",null
        )
    }
}
