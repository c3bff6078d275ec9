/*
 * Runs the location permission check for WiFiConfigActivity and routes the system's answer back to
 * its callbacks. The activity calls the check from its GPS observer and its permission dialog, and
 * forwards onRequestPermissionsResult here, where only request code 5 is handled.
 */
@file:JvmName("WiFiConfigActivityPermissionsDispatcher")

package com.gw.cp_config_net.ui.wifi_config

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private const val REQUEST_REQUESTCONFIGNETPERMISSION = 5

/**
 * Both fine and coarse location are asked for together; hasSelfPermissions and verifyPermissions
 * pass only if every entry is granted.
 */
internal val PERMISSION_REQUESTCONFIGNETPERMISSION =
    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

fun WiFiConfigActivity.requestConfigNetPermissionWithPermissionCheck() {
    // Three outcomes: already granted calls the success callback, rationale wanted passes a
    // request object that later asks with this same array and code, otherwise the system dialog
    // opens directly.
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_REQUESTCONFIGNETPERMISSION)) {
        requestConfigNetPermission()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_REQUESTCONFIGNETPERMISSION)) {
        showLocationRationale(WiFiConfigActivityRequestConfigNetPermissionPermissionRequest(this))
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_REQUESTCONFIGNETPERMISSION, REQUEST_REQUESTCONFIGNETPERMISSION)
    }
}

fun WiFiConfigActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_REQUESTCONFIGNETPERMISSION ->
            when {
                PermissionUtils.verifyPermissions(*grantResults) -> requestConfigNetPermission()
                // Checked only after a denial: no rationale to show at that point is treated as
                // never ask again; other request codes are ignored.
                !PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_REQUESTCONFIGNETPERMISSION) -> onLocationNeverAskAgain()
                else -> onLocationDenied()
            }
    }
}
