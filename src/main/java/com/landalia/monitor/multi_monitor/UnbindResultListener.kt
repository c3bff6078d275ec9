package com.landalia.monitor.multi_monitor

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.compo_api_push.listener.OnUnbindAlarmResultListener

/**
 * Success closes loadDialog. Failure only logs, so that dialog stays as it is.
 */
class UnbindResultListener(private val activity: MultiViewActivity) : OnUnbindAlarmResultListener {
    override fun onSuccess() {
        activity.hindLoadingDialog()
    }

    override fun onError(errCode: String?, errMsg: String?) {
        RaltaraLogUtils.e("MultiViewActivity", "unbindAlarm failed, errCode = $errCode, errMsg = $errMsg")
    }
}
