/*
 * Adapts an IResultCallback to a nullable listener that receives a success flag, the fixed
 * resetPic value and the screen path.
 */
package com.landalia.impl_monitor.ui.fragment.monitor_view

import com.landalia.impl_monitor.player.IResultCallback

class ScreenPresetCallback1(
    private val listener: ((Boolean, Boolean, String) -> Unit)?,
    private val resetPic: Boolean
) : IResultCallback {
    /**
     * ret is dropped, and a null listener turns both outcomes into no-ops.
     */
    override fun onError(ret: Int, screenPath: String) {
        listener?.invoke(false, resetPic, screenPath)
    }

    override fun onSuccess(reason: Int, screenPath: String) {
        listener?.invoke(true, resetPic, screenPath)
    }
}
