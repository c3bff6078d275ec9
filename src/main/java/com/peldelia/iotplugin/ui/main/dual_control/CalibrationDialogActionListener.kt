/*
 * Logs the result of a device action under the fragment's log tag at info level, for both success
 * and error; errors carry the code and the message, which may be null.
 */
package com.peldelia.iotplugin.ui.main.dual_control

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.devicemanager.DeviceActionModel

class CalibrationDialogActionListener(private val fragment: DualControlFragment): DeviceActionModel.OnActionResultListener {
    override fun onSuccess() {
        RaltaraLogUtils.i(fragment.logTag, "calibrationDialog sendPtzCheckAction success")
    }

    override fun onError(errorCode: Int, errorMsg: String?) {
        RaltaraLogUtils.i(fragment.logTag, "calibrationDialog sendPtzCheckAction error $errorCode errorMsg $errorMsg")
    }
}
