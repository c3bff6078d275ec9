/*
 * Handles the device's reply to a write that turns all light plan periods on or off. On success it
 * copies enableValue into planEn of the cached writable properties and then posts 0 to
 * writeEndEvent. On failure it posts only the error code and leaves the cache as it was.
 */
package com.landalia.device_setting.tdevice.lightPlan

import com.landalia.base_gw_utils.num.strToInt
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils
import com.landalia.t_saas.kits.dev_model.IotDeviceWriteUtils

class AllPlanWriteListener(
    private val deviceId: String,
    private val model: WhiteLightPlanViewModel,
    private val enableValue: String
) : IotDeviceWriteUtils.OnDeviceWriteListener {

    override fun onWriteSuccess() {
        startRefreshModel()
        model.writeEndEvent.postValue("0".strToInt())
    }

    override fun onWriteFailed(errorCode: Int, errorMsg: String?) {
        model.writeEndEvent.postValue(errorCode)
    }

    private fun startRefreshModel() {
        val proWritable = DeviceInfoUtils.getInstance().getProWritable(deviceId)
        val whiteLightPlan = proWritable?.whiteLightPlan
        // The cache is updated only when the device has cached writable properties with a
        // whiteLightPlan; otherwise only the success code is posted.
        if (whiteLightPlan != null) {
            whiteLightPlan.lightPlan.planEn = enableValue.strToInt()
            DeviceInfoUtils.getInstance().refreshProWritAble(deviceId, proWritable)

        }
    }

}
