/*
 * Handles the result of writing a MsgPushTime setting to the device: whether the write succeeds or
 * fails, onBackPressed is called on the fragment's activity, and nothing happens while that
 * activity is null.
 */
package com.peldelia.iotplugin.ui.setting.housekeeping

import com.iot.saaslibs.message.bean.ProWritable
import com.peldelia.iotplugin.devicemanager.DeviceWriteModel

class MsgPushTimeWriteListener(private val msgPushTime: ProWritable.MsgPushTime, private val fragment: HousekeepingTimeFragment) : DeviceWriteModel.OnDeviceWriteResultListener {
    override fun onStart() {
    }

    override fun onSuccess() {
        val info = msgPushTime.param.time
        fragment.activity?.onBackPressed()
    }

    override fun onError(errorCode: Int, errorMsg: String) {
        val info = msgPushTime.param.time
        fragment.activity?.onBackPressed()
    }
}
