/*
 * Handles the result of writing an AutoWhiteLight setting to the device: success and error alike
 * call onBackPressed on the fragment's activity, and the call is skipped while that activity is
 * null.
 */
package com.peldelia.iotplugin.ui.setting.housekeeping

import com.iot.saaslibs.message.bean.ProWritable
import com.peldelia.iotplugin.devicemanager.DeviceWriteModel

class AutoWhiteLightWriteListener(private val light: ProWritable.AutoWhiteLight, private val fragment: HousekeepingTimeFragment) : DeviceWriteModel.OnDeviceWriteResultListener {
    override fun onStart() {
    }

    override fun onSuccess() {
        val info = light.param.time
        fragment.activity?.onBackPressed()
    }

    override fun onError(errorCode: Int, errorMsg: String) {
        val info = light.param.time
        fragment.activity?.onBackPressed()
    }
}
