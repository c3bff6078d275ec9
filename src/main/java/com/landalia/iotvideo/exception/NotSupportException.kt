/*
 * Signals a function that is not supported. The companion helper either throws it or only logs it,
 * depending on strict mode.
 */
package com.landalia.iotvideo.exception

import com.gw.player.entity.ErrorInfo
import com.raltara.loglibs.RaltaraLogUtils

class NotSupportException(error: ErrorInfo? = null) :
    Exception("the function is not support, error:$error") {
    companion object {
        private const val TAG = "NotSupportException"
        fun throwException(isStrictMode: Boolean, error: ErrorInfo? = null) {
            // In non-strict mode the call returns normally, so the code after it still runs.
            if (isStrictMode) {
                throw NotSupportException(error)
            } else {
                RaltaraLogUtils.e(TAG, "the function is not support, error:$error")
            }
        }
    }
}
