/*
 * Routes RECORD_AUDIO for TransitionActivity. The check function either proceeds at once or asks
 * the system with code 6, and the result handler maps a grant, a permanent denial and a plain
 * denial onto three activity methods.
 */
package com.peldelia.iotplugin.ui.host

import androidx.core.app.ActivityCompat

import permissions.dispatcher.PermissionUtils

private const val REQUEST_REQUESTAUDIORECORDPERMISSION = 6

private val PERMISSION_REQUESTAUDIORECORDPERMISSION =
    arrayOf("android.permission.RECORD_AUDIO")

fun TransitionActivity.requestAudioRecordPermissionWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_REQUESTAUDIORECORDPERMISSION)) {
        requestAudioRecordPermission()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_REQUESTAUDIORECORDPERMISSION, REQUEST_REQUESTAUDIORECORDPERMISSION)
    }
}

/**
 * Request codes other than 6 are ignored.
 */
fun TransitionActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_REQUESTAUDIORECORDPERMISSION -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                requestAudioRecordPermission()
            } else {
                // After a denial, a false rationale means "don't ask again" was chosen, so only
                // the settings dialog can help.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_REQUESTAUDIORECORDPERMISSION)) {
                    showNoRecordPermissionDialog()
                } else {
                    showOnPermissionDenied()
                }
            }
        }
    }
}
