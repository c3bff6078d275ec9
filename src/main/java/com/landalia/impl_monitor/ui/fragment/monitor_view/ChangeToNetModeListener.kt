/*
 * Receives the result of a penetrate message, and both success and error are ignored.
 */
package com.landalia.impl_monitor.ui.fragment.monitor_view

import com.landalia.t_saas.message.OnPenetrateListener

class ChangeToNetModeListener : OnPenetrateListener<String> {
    override fun onPenetrateSuccess(msg: String?) {
    }

    override fun onPenetrateError(errorCode: Int) {
    }
}
