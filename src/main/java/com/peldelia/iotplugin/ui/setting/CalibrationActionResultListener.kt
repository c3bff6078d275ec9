/*
 * Receives the outcome of a calibration action and only logs it under the fragment's log tag.
 * Neither path changes state or the UI.
 */
package com.peldelia.iotplugin.ui.setting

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.devicemanager.DeviceActionModel

class CalibrationActionResultListener(private val fragment: SettingFragment) : DeviceActionModel.OnActionResultListener {
    override fun onSuccess() {
        RaltaraLogUtils.i(fragment.getLogTag(), "calibrationDialog sendPtzCheck2Action success")
    }

    override fun onError(errorCode: Int, errorMsg: String?) {
        RaltaraLogUtils.e(fragment.getLogTag(), "calibrationDialog sendPtzCheck2Action error ${errorCode} errorMsg ${errorMsg}")
    }
}
