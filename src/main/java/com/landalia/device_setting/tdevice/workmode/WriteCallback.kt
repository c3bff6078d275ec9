/*
 * Passes the result of a work-mode write to the listener. On success it first stores the written
 * mode in the cached writable properties, so later reads of the mode return the new value.
 */
package com.landalia.device_setting.tdevice.workmode

import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils
import com.landalia.t_saas.kits.dev_model.IotDeviceWriteUtils

class WriteCallback(
    val deviceId: String,
    val changeListener: (Boolean) -> Unit,
    val mode: Int
) : IotDeviceWriteUtils.OnDeviceWriteListener {
    override fun onWriteFailed(errorCode: Int, errorMsg: String) {
        changeListener.invoke(false)
    }

    override fun onWriteSuccess() {
        // If no writable properties or no workMode are cached, the cache stays as it was, but the
        // listener still receives true.
        DeviceInfoUtils.getInstance().getProWritable(deviceId)?.let { writeable ->
            writeable.workMode?.let {
                it.setVal = mode
                DeviceInfoUtils.getInstance().refreshProWritAble(deviceId, writeable)
            }
        }
        changeListener.invoke(true)
    }
}
