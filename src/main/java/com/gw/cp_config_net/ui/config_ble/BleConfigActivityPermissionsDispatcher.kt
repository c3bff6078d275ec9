/*
 * Runs the BLE screen's Bluetooth and location steps only after their runtime permissions are
 * held. Each check runs the step, shows a rationale prompt with a request object, or asks the
 * system directly. The activity must forward its permission results to onRequestPermissionsResult,
 * which picks the granted, denied or never-ask handler by request code.
 */
@file:JvmName("BleConfigActivityPermissionsDispatcher")

package com.gw.cp_config_net.ui.config_ble

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

/**
 * Codes 0 and 1 must stay different, because onRequestPermissionsResult tells the two flows apart
 * only by this value.
 */
internal const val REQUEST_GETBLEPERMISSION = 0

internal val PERMISSION_GETBLEPERMISSION = arrayOf(
    "android.permission.BLUETOOTH_SCAN",
    "android.permission.BLUETOOTH_CONNECT",
    "android.permission.BLUETOOTH_ADVERTISE"
)

internal const val REQUEST_GETLOCATIONPERMISSION = 1

internal val PERMISSION_GETLOCATIONPERMISSION = arrayOf(
    "android.permission.ACCESS_FINE_LOCATION",
    "android.permission.ACCESS_COARSE_LOCATION"
)

/**
 * The first branch needs every listed permission already granted; otherwise the user sees the
 * rationale first, or the system dialog with code 0.
 */
fun BleConfigActivity.getBlePermissionWithPermissionCheck() {
    when {
        PermissionUtils.hasSelfPermissions(this, *PERMISSION_GETBLEPERMISSION) -> getBlePermission()
        PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_GETBLEPERMISSION) -> showBlePermission(
            BleConfigActivityGetBlePermissionPermissionRequest(this)
        )
        else -> ActivityCompat.requestPermissions(
            this,
            PERMISSION_GETBLEPERMISSION,
            REQUEST_GETBLEPERMISSION
        )
    }
}

fun BleConfigActivity.getLocationPermissionWithPermissionCheck() {
    when {
        PermissionUtils.hasSelfPermissions(this, *PERMISSION_GETLOCATIONPERMISSION) -> getLocationPermission()
        PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_GETLOCATIONPERMISSION) -> showLocationRationale(
            BleConfigActivityGetLocationPermissionPermissionRequest(this)
        )
        else -> ActivityCompat.requestPermissions(
            this,
            PERMISSION_GETLOCATIONPERMISSION,
            REQUEST_GETLOCATIONPERMISSION
        )
    }
}

fun BleConfigActivity.onRequestPermissionsResult(
    requestCode: Int,
    grantResults: IntArray
) {
    when (requestCode) {
        REQUEST_GETBLEPERMISSION -> {
            // Any denied entry among the results sends the flow to one of the two denial handlers.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                getBlePermission()
            } else {
                // Show Rationale
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_GETBLEPERMISSION)) {
                    // After a denial, the system offering no rationale is taken to mean the user
                    // chose not to be asked again.
                    noBlePermission()
                } else {
                    deniedBlePermission()
                }
            }
        }
        REQUEST_GETLOCATIONPERMISSION -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                getLocationPermission()
            } else {
                // Show Rationale
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_GETLOCATIONPERMISSION)) {
                    onLocationNeverAsk()
                } else {
                    onLocationDenied()
                }
            }
        }
    }
}
