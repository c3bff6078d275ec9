/*
 * Routes ScanQRCodeActivity's Bluetooth, camera and location permission requests through a
 * check-then-ask flow. Each WithPermissionCheck function calls the activity's handler directly
 * when every permission in its group is granted, shows the activity's rationale with a
 * PermissionRequest object when the system says one should be shown, and otherwise asks the system
 * with that group's request code. The activity must pass the system result to
 * onRequestPermissionsResult, which matches the code back to its group and calls the handler, the
 * never-ask-again callback or the denied callback.
 */
@file:JvmName("ScanQRCodeActivityPermissionsDispatcher")

package com.gw.cp_config_net.ui.scan_qrcode

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

/**
 * Codes 2, 3 and 4 tie each system result back to its group; they must stay distinct, and the
 * Bluetooth request object repeats 2 as a literal.
 */
private const val REQUEST_REQUESTBLUETOOTHPERMISSION = 2

internal val PERMISSION_REQUESTBLUETOOTHPERMISSION = arrayOf(
    android.Manifest.permission.BLUETOOTH_SCAN,
    android.Manifest.permission.BLUETOOTH_CONNECT,
    android.Manifest.permission.BLUETOOTH_ADVERTISE)

private const val REQUEST_REQUESTCONFIGNETPERMISSION = 3

internal val PERMISSION_REQUESTCONFIGNETPERMISSION = arrayOf(android.Manifest.permission.CAMERA)

private const val REQUEST_REQUESTLOCATIONPERMISSION = 4

/**
 * The group counts as granted only when both location permissions are held.
 */
internal val PERMISSION_REQUESTLOCATIONPERMISSION = arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION,
    android.Manifest.permission.ACCESS_COARSE_LOCATION)

internal fun ScanQRCodeActivity.requestBluetoothPermissionWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_REQUESTBLUETOOTHPERMISSION)) {
        requestBluetoothPermission()
    } else {
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_REQUESTBLUETOOTHPERMISSION)) {
            // The request object holds the activity weakly: its proceed asks the system with code
            // 2, and its cancel reports a denial.
            showBluetoothRationale(ScanQRCodeActivityRequestBluetoothPermissionPermissionRequest(this))
        } else {
            ActivityCompat.requestPermissions(this, PERMISSION_REQUESTBLUETOOTHPERMISSION, REQUEST_REQUESTBLUETOOTHPERMISSION)
        }
    }
}

internal fun ScanQRCodeActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    // A code that matches none of the three groups is ignored.
    when (requestCode) {
        REQUEST_REQUESTBLUETOOTHPERMISSION -> {
            // One refusal within the group is enough to count the whole request as denied.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                requestBluetoothPermission()
            } else {
                // After a refusal, the absence of a rationale is read as never-ask-again, so the
                // permanent-denial callback runs instead of the plain one.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_REQUESTBLUETOOTHPERMISSION)) {
                    onBluetoothNeverAskAgain()
                } else {
                    onBluetoothPermissionDenied()
                }
            }
        }
        REQUEST_REQUESTCONFIGNETPERMISSION -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                requestConfigNetPermission()
            } else {
                // Failures of the camera group are reported through onRecordAudioNeverAskAgain and
                // onRecordAudioDenied.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_REQUESTCONFIGNETPERMISSION)) {
                    onRecordAudioNeverAskAgain()
                } else {
                    onRecordAudioDenied()
                }
            }
        }
        REQUEST_REQUESTLOCATIONPERMISSION -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                requestLocationPermission()
            } else {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_REQUESTLOCATIONPERMISSION)) {
                    onLocationNeverAskAgain()
                } else {
                    onLocationPermissionDenied()
                }
            }
        }
    }
}

internal fun ScanQRCodeActivity.requestConfigNetPermissionWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_REQUESTCONFIGNETPERMISSION)) {
        requestConfigNetPermission()
    } else {
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_REQUESTCONFIGNETPERMISSION)) {
            showRationale(ScanQRCodeActivityRequestConfigNetPermissionPermissionRequest(this))
        } else {
            ActivityCompat.requestPermissions(this, PERMISSION_REQUESTCONFIGNETPERMISSION, REQUEST_REQUESTCONFIGNETPERMISSION)
        }
    }
}

internal fun ScanQRCodeActivity.requestLocationPermissionWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_REQUESTLOCATIONPERMISSION)) {
        requestLocationPermission()
    } else {
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_REQUESTLOCATIONPERMISSION)) {
            showLocationRationale(ScanQRCodeActivityRequestLocationPermissionPermissionRequest(this))
        } else {
            ActivityCompat.requestPermissions(this, PERMISSION_REQUESTLOCATIONPERMISSION, REQUEST_REQUESTLOCATIONPERMISSION)
        }
    }
}
