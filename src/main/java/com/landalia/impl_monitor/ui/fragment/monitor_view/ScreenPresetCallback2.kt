/*
 * Forwards each IResultCallback outcome to an optional listener as (success, resetPic,
 * screenPath), with resetPic fixed at construction.
 */
package com.landalia.impl_monitor.ui.fragment.monitor_view

import com.landalia.impl_monitor.player.IResultCallback

class ScreenPresetCallback2 (private val listener: ((Boolean, Boolean, String) -> Unit)?,private val resetPic: Boolean) : IResultCallback {
    override fun onError(ret: Int, screenPath: String) {
        listener?.invoke(false, resetPic, screenPath)
    }

    /**
     * reason is ignored; only the path reaches the listener.
     */
    override fun onSuccess(reason: Int, screenPath: String) {
        listener?.invoke(true, resetPic, screenPath)
    }
}
