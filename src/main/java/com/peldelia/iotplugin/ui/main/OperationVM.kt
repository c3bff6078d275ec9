/*
 * Runs the device expel action for the given status and reports the result through the caller's
 * callbacks, each of which receives that same status back. A failure always shows an
 * operation-failed toast.
 */
package com.peldelia.iotplugin.ui.main

import androidx.lifecycle.ViewModel

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.devicemanager.DeviceActionModel
import com.peldelia.iotplugin.tools.ToastTools

class OperationVM : ViewModel() {
    companion object {
        const val TAG = "OperationVM"
    }

    /**
     * 逐出
     */
    fun deviceExpel(status: Int, onSuccess: (Int) -> Unit, onFail: (Int) -> Unit) {
        RaltaraLogUtils.i(TAG, "deviceExpel status $status")
        DeviceActionModel.INSTANCE.actionExpel(status, object : DeviceActionModel.OnActionResultListener {
            override fun onSuccess() {
                // Only a successful status 1 shows the in-execution toast; other statuses call
                // back without a toast.
                if (status == 1) {
                    ToastTools.showToastLong(R.string.in_execution)
                }
                onSuccess(status)
            }

            override fun onError(errorCode: Int, msg: String?) {
                RaltaraLogUtils.i(TAG, "deviceExpel error status $status")
                ToastTools.showToastLong(R.string.operation_fail)
                onFail(status)
            }

        })
    }
}
