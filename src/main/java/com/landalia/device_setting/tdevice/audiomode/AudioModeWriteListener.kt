/*
 * Receives the outcome of one audio mode write and forwards it to AudioModeVM. On failure it
 * passes on the error code and message. On success it first records the chosen position as the
 * audio mode's set value in DeviceInfoUtils, then reports ERROR_SUCCESS with that position.
 */
package com.landalia.device_setting.tdevice.audiomode

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils
import com.landalia.t_saas.kits.dev_model.IotDeviceWriteUtils

class AudioModeWriteListener(
    private val deviceId: String,
    private val position: Int,
    private val viewModel: AudioModeVM
) : IotDeviceWriteUtils.OnDeviceWriteListener {
    override fun onWriteFailed(errorCode: Int, errorMsg: String) {
        RaltaraLogUtils.d(
            "AudioModePresenter", "onWriteFailed, " +
                    "errorCode = $errorCode and errorMsg = $errorMsg"
        )
        viewModel.sendAudioModeEvent(errorCode, errorMsg)
    }

    override fun onWriteSuccess() {
        // The cache is updated before the event is posted, because the fragment rebuilds the list
        // as soon as it sees success.
        val writableInfo = DeviceInfoUtils.getInstance().getProWritable(deviceId)
        writableInfo.audioMode.setVal = position
        DeviceInfoUtils.getInstance().refreshProWritAble(deviceId, writableInfo)

        viewModel.sendAudioModeEvent(AudioModeVM.ERROR_SUCCESS, position)
    }
}
