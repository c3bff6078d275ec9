/*
 * Listener for the sendPtzCheckAction result when the calibration dialog is shown. Success and
 * failure are only logged under the fragment's logTag, and the error code and message are included
 * on failure.
 */
package com.peldelia.iotplugin.ui.main.operation

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.devicemanager.DeviceActionModel

class ShowCalibrationDialogActionListener(private val fragment: OperationFragment) :
    DeviceActionModel.OnActionResultListener {

    override fun onSuccess() {
        RaltaraLogUtils.i(fragment.logTag,"calibrationDialog sendPtzCheckAction success")
    }

    override fun onError(errorCode: Int, errorMsg: String?) {
        RaltaraLogUtils.i(fragment.logTag,"calibrationDialog sendPtzCheckAction error $errorCode errorMsg $errorMsg")
    }
}
