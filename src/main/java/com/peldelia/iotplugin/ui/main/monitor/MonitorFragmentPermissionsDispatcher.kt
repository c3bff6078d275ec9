/*
 * Makes starting a talk depend on the audio-recording permission. startTalkingWithPermissionCheck
 * either calls startTalking at once or asks the system for the permission under request code 3.
 * onRequestPermissionsResult finishes that request when the same code comes back. Results with any
 * other code are ignored.
 */
@file:JvmName("MonitorFragmentPermissionsDispatcherKt")

package com.peldelia.iotplugin.ui.main.monitor

import permissions.dispatcher.PermissionUtils

private val PERMISSION_STARTTALKING = arrayOf("android.permission.RECORD_AUDIO")
private const val REQUEST_STARTTALKING = 3


fun MonitorFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_STARTTALKING -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                startTalking()
            } else {
                // A denial reaches neverAskStartTalkingPermission only when the system would no
                // longer show a rationale for the permission.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(
                        this,
                        *PERMISSION_STARTTALKING
                    )
                ) {
                    neverAskStartTalkingPermission()
                }
            }
        }
    }
}

fun MonitorFragment.startTalkingWithPermissionCheck() {
    if (!PermissionUtils.hasSelfPermissions(this.requireActivity(), *PERMISSION_STARTTALKING)) {
        this.requestPermissions(PERMISSION_STARTTALKING, REQUEST_STARTTALKING)
        return
    } else {
        startTalking()
    }
}
