/*
 * Lets the Bluetooth rationale continue or abort the permission request without keeping
 * ScanQRCodeActivity alive; both actions do nothing once the activity has been collected.
 */
package com.gw.cp_config_net.ui.scan_qrcode

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

internal class ScanQRCodeActivityRequestBluetoothPermissionPermissionRequest(target: ScanQRCodeActivity) : PermissionRequest {
    private val weakTarget: WeakReference<ScanQRCodeActivity> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        // 2 is the request code of the Bluetooth permission request
        ActivityCompat.requestPermissions(target, PERMISSION_REQUESTBLUETOOTHPERMISSION, 2)
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        // Cancelling is reported as a plain denial, never as never-ask-again.
        target.onBluetoothPermissionDenied()
    }
}
