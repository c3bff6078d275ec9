/*
 * Lets WiFiConfigActivity go on with, or drop, the location permission request after its rationale
 * step, holding the activity only weakly.
 */
package com.gw.cp_config_net.ui.wifi_config

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

internal class WiFiConfigActivityRequestConfigNetPermissionPermissionRequest(target: WiFiConfigActivity) : PermissionRequest {
    private val weakTarget: WeakReference<WiFiConfigActivity> = WeakReference(target)

    override fun proceed() {
        // Uses code 5, the same code the dispatcher's result handler matches.
        val target = weakTarget.get() ?: return
        ActivityCompat.requestPermissions(target, PERMISSION_REQUESTCONFIGNETPERMISSION, 5)
    }

    override fun cancel() {
        val target = weakTarget.get() ?: return
        target.onLocationDenied()
    }
}
