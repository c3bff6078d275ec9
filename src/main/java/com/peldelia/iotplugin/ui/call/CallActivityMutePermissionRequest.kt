/*
 * Holds a deferred mute call for the dispatcher's permission flow. proceed asks for the
 * record-audio permission again and grant applies the stored isMute. Both do nothing once the
 * activity is gone.
 */
package com.peldelia.iotplugin.ui.call

import androidx.core.app.ActivityCompat
import permissions.dispatcher.GrantableRequest
import java.lang.ref.WeakReference

internal class CallActivityMutePermissionRequest(
    target: CallActivity,
    private val isMute: Boolean
) : GrantableRequest {
    /**
     * A weak reference keeps a pending request from holding a destroyed activity in memory.
     */
    private val weakTarget: WeakReference<CallActivity> = WeakReference(target)

    override fun proceed() {
        val target = weakTarget.get() ?: return
        // 0 is the mute request code used by CallActivityPermissionsDispatcher
        ActivityCompat.requestPermissions(target, PERMISSION_MUTE, 0)
    }

    override fun cancel() {
    }

    override fun grant() {
        val target = weakTarget.get() ?: return
        target.mute(isMute)
    }
}
