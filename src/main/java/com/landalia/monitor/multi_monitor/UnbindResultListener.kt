package com.landalia.monitor.multi_monitor

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.compo_api_push.listener.OnUnbindAlarmResultListener

/**
 * Success closes loadDialog. Failure logs the error and closes the loading dialog that
 * showLoadingDialog shows for the request.
 */
class UnbindResultListener(private val activity: MultiViewActivity) : OnUnbindAlarmResultListener {
    override fun onSuccess() {
        activity.hindLoadingDialog()
    }

    override fun onError(errCode: String?, errMsg: String?) {
        RaltaraLogUtils.e("MultiViewActivity", "unbindAlarm failed, errCode = $errCode, errMsg = $errMsg")
        activity.dismissLoading()
    }
}
