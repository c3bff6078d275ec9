/*
 * Handles the device's reply to a per-camera flip write. On success it stores the whole new flip
 * flag as multiFlip in the cached writable properties and reports true for the camera. On failure
 * it reports false.
 */
package com.landalia.device_setting.tdevice.screenflip

import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils
import com.landalia.t_saas.kits.dev_model.IotDeviceWriteUtils

/**
 * multiFlipValue is the full flag after one camera's bit was changed, not a single camera's on/off
 * value.
 */
class MultiFlipWriteListener(
    private val deviceId: String,
    private val multiFlipValue: Int,
    private val callBack: (camId: Int, result: Boolean) -> Unit,
    private val camId: Int
) : IotDeviceWriteUtils.OnDeviceWriteListener {
    override fun onWriteSuccess() {
        val proWritable = DeviceInfoUtils.getInstance().getProWritable(deviceId)
        proWritable?.videoParam?.let { videoParam ->
            videoParam.param?.let {paramBean ->
                paramBean.multiFlip = multiFlipValue
            }
        }
        // With no cached writable properties the refresh is skipped, but the callback below still
        // reports success.
        proWritable?.let {
            DeviceInfoUtils.getInstance().refreshProWritAble(deviceId, proWritable)
        }
        callBack.invoke(camId, true)
    }

    override fun onWriteFailed(errorCode: Int, errorMsg: String?) {
        callBack.invoke(camId, false)
    }
}
