/*
 * Wraps an optional callback as a penetrate listener: an error forwards false with the error code,
 * and a success forwards true with code 0.
 */
package com.landalia.compo_impl_monitor_playback.ui.t_dev.sdcard

import com.landalia.t_saas.message.OnPenetrateListener

class HeartBeatPenetrateListener(private val sendSuccess: ((success: Boolean, errorCode: Int) -> Unit)?) :
    OnPenetrateListener<String> {
    override fun onPenetrateError(errorCode: Int) {
        sendSuccess?.invoke(false, errorCode)
    }

    override fun onPenetrateSuccess(t: String) {
        sendSuccess?.invoke(true, 0)
    }
}
