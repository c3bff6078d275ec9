/*
 * Handles the device's reply to a close-up write. On success it copies the new close-up value into
 * the cached writable properties in DeviceInfoUtils and reports true for the camera. On failure it
 * reports false and leaves the cache as it is.
 */
package com.landalia.device_setting.tdevice.screenflip

import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils
import com.landalia.t_saas.kits.dev_model.IotDeviceWriteUtils

/**
 * closeUpValue is the number sent in the write, 1 or 0 when created by ScreenFlipVM.
 */
internal class CloseUpWriteListener(
    private val deviceId: String,
    private val closeUpValue: Int,
    private val callBack: (camId: Int, result: Boolean) -> Unit,
    private val camId: Int
) : IotDeviceWriteUtils.OnDeviceWriteListener {
    override fun onWriteSuccess() {
        val proWritable = DeviceInfoUtils.getInstance().getProWritable(deviceId)
        proWritable?.videoParam?.let { videoParam ->
            videoParam.param?.let { paramBean ->
                paramBean.closeUp = closeUpValue
            }
        }
        DeviceInfoUtils.getInstance().refreshProWritAble(deviceId, proWritable)
        callBack.invoke(camId, true)
    }

    override fun onWriteFailed(errorCode: Int, errorMsg: String?) {
        callBack.invoke(camId, false)
    }
}
