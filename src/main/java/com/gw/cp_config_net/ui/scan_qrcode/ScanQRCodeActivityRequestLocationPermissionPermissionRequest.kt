/*
 * Lets the scan activity carry on with, or abandon, a pending location permission request, holding
 * the activity through a weak reference so a stored request does not keep it alive.
 */
package com.gw.cp_config_net.ui.scan_qrcode

internal class ScanQRCodeActivityRequestLocationPermissionPermissionRequest(target: ScanQRCodeActivity) :
    permissions.dispatcher.PermissionRequest {
    private val weakTarget: java.lang.ref.WeakReference<ScanQRCodeActivity> =
        java.lang.ref.WeakReference<ScanQRCodeActivity>(target)

    override fun proceed() {
        // Does nothing once the activity is gone; otherwise the answer comes back to the activity
        // under request code 4.
        val target: ScanQRCodeActivity = weakTarget.get() ?: return
        androidx.core.app.ActivityCompat.requestPermissions(
            target,
            PERMISSION_REQUESTLOCATIONPERMISSION,
            4
        )
    }

    override fun cancel() {
        val target: ScanQRCodeActivity = weakTarget.get() ?: return
        // Declining routes to onLocationPermissionDenied, only while the activity still exists.
        target.onLocationPermissionDenied()
    }
}
