/*
 * Lets the scan activity carry on with, or abandon, a pending permission request through the
 * PermissionRequest interface, holding the activity only weakly so the request does not keep it
 * alive.
 */
package com.gw.cp_config_net.ui.scan_qrcode

internal class ScanQRCodeActivityRequestConfigNetPermissionPermissionRequest(target: ScanQRCodeActivity) :
    permissions.dispatcher.PermissionRequest {
    private val weakTarget: java.lang.ref.WeakReference<ScanQRCodeActivity> =
        java.lang.ref.WeakReference<ScanQRCodeActivity>(target)

    override fun proceed() {
        // If the activity has already been collected, nothing is requested; otherwise the answer
        // comes back to the activity under request code 3.
        val target: ScanQRCodeActivity = weakTarget.get() ?: return
        androidx.core.app.ActivityCompat.requestPermissions(
            target,
            PERMISSION_REQUESTCONFIGNETPERMISSION,
            3
        )
    }

    override fun cancel() {
        val target: ScanQRCodeActivity = weakTarget.get() ?: return
        // Declining routes to onRecordAudioDenied, again only while the activity still exists.
        target.onRecordAudioDenied()
    }
}
