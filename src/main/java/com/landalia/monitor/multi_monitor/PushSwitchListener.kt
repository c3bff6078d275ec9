/*
 * Passes only the result code of a push-switch reply to a lambda, dropping position and isSetting.
 */
package com.landalia.monitor.multi_monitor

import com.landalia.compo_dev_setting.listener.NordaRelListener

class PushSwitchListener(private val listener: (Int) -> Unit) : NordaRelListener.OnOpenPushListener {
    override fun onResult(code: Int, position: Int, isSetting: Boolean) {
        listener.invoke(code)
    }
}
