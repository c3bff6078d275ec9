@file:JvmName("LocalPlaybackFragmentPermissionsDispatcher")

package com.peldelia.iotplugin.ui.playback.local

import permissions.dispatcher.PermissionUtils

/**
 * Recording a playback clip writes to shared storage, so it needs both storage permissions (the
 * same pair PermissionTools.hasExternalPermission checks). Results with other codes are ignored.
 */
private const val REQUEST_STARTRECORD = 4

private val PERMISSION_STARTRECORD = arrayOf(
    "android.permission.READ_EXTERNAL_STORAGE",
    "android.permission.WRITE_EXTERNAL_STORAGE"
)

fun LocalPlaybackFragment.startRecordWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_STARTRECORD)) {
        startRecord()
    } else {
        requestPermissions(PERMISSION_STARTRECORD, REQUEST_STARTRECORD)
    }
}

fun LocalPlaybackFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_STARTRECORD -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                startRecord()
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_STARTRECORD)) {
                neverAskStartRecordPermission()
            }
        }
    }
}
