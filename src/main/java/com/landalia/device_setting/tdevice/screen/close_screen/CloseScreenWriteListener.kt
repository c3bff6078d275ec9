/*
 * Receives the result of a screen-off time write and passes the caller a code: 0 on success, or
 * the error code on failure. On success it first stores the new time in the device's cached
 * writable properties, so that later reads through DeviceInfoUtils can see it.
 */
package com.landalia.device_setting.tdevice.screen.close_screen

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils
import com.landalia.t_saas.kits.dev_model.IotDeviceWriteUtils

class CloseScreenWriteListener(
    val deviceId: String,
    val localTime: Int,
    val listener: ((code: Int) -> Unit)
) :
    IotDeviceWriteUtils.OnDeviceWriteListener {
    override fun onWriteFailed(errorCode: Int, errorMsg: String?) {
        RaltaraLogUtils.i("CloseScreenVM", "changeCloseScreenTime onWriteFailed: $deviceId, time = $localTime")
        listener.invoke(errorCode)
    }

    override fun onWriteSuccess() {
        RaltaraLogUtils.i("CloseScreenVM", "changeCloseScreenTime success: $deviceId, time = $localTime")

        // Keep the locally cached device properties in sync with the new screen-off time
        val proWritable = DeviceInfoUtils.getInstance().getProWritable(deviceId)
        // If any level of the cached property chain is null, the cache is left unchanged but
        // success is still reported.
        if (proWritable != null) {
            val screenSwitch = proWritable?.screenSwitch
            if (screenSwitch != null) {
                val bean = screenSwitch.data
                if (bean != null){
                    bean.screenOffT = localTime
                    DeviceInfoUtils.getInstance().refreshProWritAble(deviceId, proWritable!!)
                }
            }
        }
        listener.invoke(0)
    }
}
