/*
 * Handles the result of writing a TimerShutdown setting to the device: whether the write succeeds
 * or fails, onBackPressed is called on the fragment's activity, and nothing happens while that
 * activity is null.
 */
package com.peldelia.iotplugin.ui.setting.housekeeping

import com.iot.saaslibs.message.bean.ProWritable
import com.peldelia.iotplugin.devicemanager.DeviceWriteModel

class TimerShutdownWriteListener(private val timerShutdown: ProWritable.TimerShutdown, private val fragment: HousekeepingTimeFragment) : DeviceWriteModel.OnDeviceWriteResultListener {
    override fun onStart() {
    }

    override fun onSuccess() {
        val info = timerShutdown.param.shutdownTime
        fragment.activity?.onBackPressed()
    }

    override fun onError(errorCode: Int, errorMsg: String) {
        val info = timerShutdown.param.shutdownTime
        fragment.activity?.onBackPressed()
    }
}
