/*
 * Handles the result of writing a RecordParam to the device: success and error alike call
 * onBackPressed on the fragment's activity, and the call is skipped while that activity is null.
 */
package com.peldelia.iotplugin.ui.setting.housekeeping

import com.iot.saaslibs.message.bean.ProWritable
import com.peldelia.iotplugin.devicemanager.DeviceWriteModel

class RecordParamWriteListener(private val recordParam: ProWritable.RecordParam, private val fragment: HousekeepingTimeFragment) : DeviceWriteModel.OnDeviceWriteResultListener {
    override fun onStart() {
    }

    override fun onSuccess() {
        val info = recordParam.param.recordTime
        fragment.activity?.onBackPressed()
    }

    override fun onError(errorCode: Int, errorMsg: String) {
        val info = recordParam.param.recordTime
        fragment.activity?.onBackPressed()
    }
}
