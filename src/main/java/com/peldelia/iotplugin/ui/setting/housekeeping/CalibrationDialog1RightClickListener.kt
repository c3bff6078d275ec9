/*
 * Result callback for a device action that logs an error line, with the error code and message, or
 * a success line under the fragment's logTag, and changes no state.
 */
package com.peldelia.iotplugin.ui.setting.housekeeping

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.devicemanager.DeviceActionModel

class CalibrationDialog1RightClickListener(private val fragment: HousekeepingFragment)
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
