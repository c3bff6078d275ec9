/*
 * Lets the rationale prompt resume or drop the Bluetooth permission request for BleConfigActivity:
 * proceed asks the system for the permissions, and cancel reports the denial to the activity.
 */
package com.gw.cp_config_net.ui.config_ble

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

internal class BleConfigActivityGetBlePermissionPermissionRequest(target: BleConfigActivity) :
    PermissionRequest {
    /**
     * Held weakly so a waiting prompt does not keep a finished activity alive; once it is cleared,
     * both methods do nothing.
     */
    private val weakTarget: WeakReference<BleConfigActivity> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(
            target,
            PERMISSION_GETBLEPERMISSION,
            REQUEST_GETBLEPERMISSION
        )
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.deniedBlePermission()
    }
}
