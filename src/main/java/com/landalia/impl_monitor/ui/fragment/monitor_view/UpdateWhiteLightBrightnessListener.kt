/*
 * Logs the result of a penetrate call under the MonitorViewVM tag: failures at error level with
 * their code, and successes at info level with the possibly null data.
 */
package com.landalia.impl_monitor.ui.fragment.monitor_view

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.t_saas.message.OnPenetrateListener

class UpdateWhiteLightBrightnessListener : OnPenetrateListener<String?> {
    override fun onPenetrateError(errorCode: Int) {
        RaltaraLogUtils.e("MonitorViewVM", "updateChangeWhiteLightBrightness errorCode:${errorCode}")
    }

    override fun onPenetrateSuccess(data: String?) {
        RaltaraLogUtils.i("MonitorViewVM", "updateChangeWhiteLightBrightness Success:${data}")
    }
}
