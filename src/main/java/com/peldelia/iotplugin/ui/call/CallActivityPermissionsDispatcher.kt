/*
 * Guards CallActivity's mute and startTalk behind the RECORD_AUDIO permission. Each call runs at
 * once when the permission is already held; otherwise the permission is requested. The activity
 * must forward its permission result to onRequestPermissionsResult, which runs the guarded call
 * only when the permission was granted. Request codes 0 and 1 keep the two flows apart, and the
 * JvmName annotation exposes these functions to Java under this class name.
 */
@file:JvmName("CallActivityPermissionsDispatcher")

package com.peldelia.iotplugin.ui.call

import androidx.core.app.ActivityCompat
import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

private const val REQUEST_MUTE = 0

internal val PERMISSION_MUTE = arrayOf("android.permission.RECORD_AUDIO")

/**
 * This is a single file-wide slot. A second mute request made before a result arrives overwrites
 * the first one's isMute.
 */
private var pendingMute: GrantableRequest? = null

fun CallActivity.muteWithPermissionCheck(isMute: Boolean) {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_MUTE)) {
        mute(isMute)
    } else {
        pendingMute = CallActivityMutePermissionRequest(this, isMute)
        ActivityCompat.requestPermissions(this, PERMISSION_MUTE, REQUEST_MUTE)
    }
}

fun CallActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_MUTE -> {
            // The request counts as granted only when every entry in grantResults is granted.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                pendingMute?.grant()
            }
            // The slot is cleared after every mute result, granted or denied, so a stale request
            // is never replayed.
            pendingMute = null
        }
        // startTalk takes no arguments, so this flow needs no stored pending request.
        REQUEST_STARTTALK -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                startTalk()
            }
        }
    }
}

private const val REQUEST_STARTTALK = 1

private val PERMISSION_STARTTALK = arrayOf("android.permission.RECORD_AUDIO")

fun CallActivity.startTalkWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_STARTTALK)) {
        startTalk()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_STARTTALK, REQUEST_STARTTALK)
    }
}
