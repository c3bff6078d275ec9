/*
 * Handles the device's reply to a device-wide screen-flip write. On success it sets the cached
 * flip value to 1 or 0 and refreshes the cache in DeviceInfoUtils, then reports true for the
 * camera. On failure it reports false.
 */
package com.landalia.device_setting.tdevice.screenflip

import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils
import com.landalia.t_saas.kits.dev_model.IotDeviceWriteUtils

class ScreenFlipWriteListener(
    private val deviceId: String,
    private val isOpen: Boolean,
    private val callBack: (camId: Int, result: Boolean) -> Unit, private val camId: Int
) : IotDeviceWriteUtils.OnDeviceWriteListener {
    override fun onWriteSuccess() {
        val proWritable = DeviceInfoUtils.getInstance().getProWritable(deviceId)
        proWritable?.videoParam?.let { videoParam ->
            videoParam.param?.let { paramBean ->
                paramBean.flip = if (isOpen) 1 else 0
                // The refresh happens only when videoParam and param both exist; the success
                // callback fires either way.
                DeviceInfoUtils.getInstance().refreshProWritAble(deviceId, proWritable)
            }
        }
        callBack.invoke(camId, true)
    }

    override fun onWriteFailed(errorCode: Int, errorMsg: String?) {
        callBack.invoke(camId, false)
    }
}
