/*
 * Links a device read callback to a suspended coroutine, which resumes with true on success and
 * false on failure, never with an exception.
 */
package com.landalia.smart_guard

import com.landalia.t_saas.kits.dev_model.OnReadDeviceListener
import kotlinx.coroutines.CancellableContinuation

class ReadDeviceContinuationListener(private val continuation: CancellableContinuation<Boolean>) : OnReadDeviceListener {
    override fun getMessageSuccess() {
        continuation.resumeWith(Result.success(true))
    }

    override fun getMessageFailed(errorCode: Int, errorMsg: String) {
        continuation.resumeWith(Result.success(false))
    }
}
