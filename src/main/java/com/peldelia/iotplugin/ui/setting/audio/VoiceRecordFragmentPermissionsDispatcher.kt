/*
 * Gates startRecord on the RECORD_AUDIO runtime permission. If the permission is held, it records
 * at once; if not, it requests it with code 7. The fragment's permission callback then routes that
 * code back here, which starts recording when the permission is granted and shows the rejection
 * toast when it is denied.
 */
@file:JvmName("VoiceRecordFragmentPermissionsDispatcher")

package com.peldelia.iotplugin.ui.setting.audio

import permissions.dispatcher.PermissionUtils

private const val REQUEST_STARTRECORD = 7

private val PERMISSION_STARTRECORD = arrayOf("android.permission.RECORD_AUDIO")

fun VoiceRecordFragment.startRecordWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *PERMISSION_STARTRECORD)) {
        startRecord()
    } else {
        requestPermissions(PERMISSION_STARTRECORD, REQUEST_STARTRECORD)
    }
}

fun VoiceRecordFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_STARTRECORD -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                startRecord()
            } else {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *PERMISSION_STARTRECORD)) {
                    onRecordReject()
                } else {
                    onRecordReject()
                }
            }
        }
    }
}
