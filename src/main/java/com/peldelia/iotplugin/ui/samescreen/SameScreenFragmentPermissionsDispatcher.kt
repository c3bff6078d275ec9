/*
 * Runs startOrStopTalking only once RECORD_AUDIO is granted: the check function runs it at once or
 * requests the permission, and the result handler runs it after a grant.
 */
package com.peldelia.iotplugin.ui.samescreen

import permissions.dispatcher.PermissionUtils

private val PERMISSION_STARTORSTOPTALKING = arrayOf(
        "android.permission.RECORD_AUDIO")

/**
 * The result handler matches on this code, and any other request code is ignored there.
 */
private const val REQUEST_STARTORSTOPTALKING = 4

fun SameScreenFragment.startOrStopTalkingWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_STARTORSTOPTALKING)) {
        startOrStopTalking()
    } else {
        requestPermissions(PERMISSION_STARTORSTOPTALKING, REQUEST_STARTORSTOPTALKING)
    }
}

fun SameScreenFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_STARTORSTOPTALKING -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                startOrStopTalking()
            } else {
                // If no rationale should be shown after a denial, the user chose never to be asked
                // again.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_STARTORSTOPTALKING)) {
                    neverAskStartTalkingPermission()
                }
            }
        }
    }
}
