/*
 * Result callback for sendPtzCheck2Action that only logs the outcome under the fragment's logTag:
 * errors with code and message, success as an info line.
 */
package com.peldelia.iotplugin.ui.setting.housekeeping

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.devicemanager.DeviceActionModel

class CalibrationDialog2RightClickListener(private val fragment: HousekeepingFragment)
    : DeviceActionModel.OnActionResultListener {

    override fun onError(errorCode: Int, errorMsg: String?) {
        RaltaraLogUtils.e(
            fragment.logTag,
            "calibrationDialog sendPtzCheck2Action error $errorCode errorMsg $errorMsg"
        )
    }

    override fun onSuccess() {
        RaltaraLogUtils.i(fragment.logTag, "calibrationDialog sendPtzCheck2Action success")
    }
}
