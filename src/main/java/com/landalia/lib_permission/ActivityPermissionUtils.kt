package com.landalia.lib_permission

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

object ActivityPermissionUtils {
    interface OnPermissionCombinedResult {
        fun onResult(requestId: Int, type: PermissionUtils.PermissionResultType)
    }
    /**
     * Starts the combined request, then reports gallery permission under request id 1 each time
     * the activity returns to RESUMED. A null listener skips every callback.
     */
    fun requestPermissions(
        fragmentActivity: FragmentActivity,
        listener: OnPermissionCombinedResult?,
        vararg permissions: String,
    ) {
        PermissionUtils.getPermissionCombined(fragmentActivity, { requestId, type ->
            listener?.onResult(requestId, type)
        }, *permissions)
        fragmentActivity.lifecycleScope.launch {
            fragmentActivity.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // This check runs again on every resume, so a grant made in system settings is
                // reported as ACCEPT. Any refusal is reported as REFUSE_FOREVER.
                if (PermissionUtils.checkGalleryPermission(fragmentActivity)) {
                    listener?.onResult(1, PermissionUtils.PermissionResultType.ACCEPT)
                } else {
                    listener?.onResult(
                        1,
                        PermissionUtils.PermissionResultType.REFUSE_FOREVER
                    )
                }
            }
            fragmentActivity.lifecycle.repeatOnLifecycle(Lifecycle.State.DESTROYED) {
                PermissionUtils.clearSubscription()
            }
        }
    }
}
