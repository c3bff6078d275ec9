/*
 * Result listener for sendPtzCheckAction sent from the calibration dialog; both outcomes are only
 * logged under the fragment's logTag, and a failure also logs the error code and message.
 */
package com.peldelia.iotplugin.ui.main.operation

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.devicemanager.DeviceActionModel

class CalibrationDialogActionListener(private val fragment: OperationFragment) :
    DeviceActionModel.OnActionResultListener {

    override fun onSuccess() {
        RaltaraLogUtils.i(fragment.logTag,"calibrationDialog sendPtzCheckAction success")
    }

    override fun onError(errorCode: Int, errorMsg: String?) {
        RaltaraLogUtils.i(fragment.logTag,"calibrationDialog sendPtzCheckAction error $errorCode errorMsg $errorMsg")
    }
}
