/*
 * Handles the device's reply to writing the automatic white-light plan. On success it refreshes
 * the cached writable properties for the device, shows a success toast and posts 0 to
 * writeEndEvent. On failure it posts only the error code, with no toast and no refresh.
 */
package com.landalia.device_setting.tdevice.lightPlan

import com.landalia.base_gw_utils.num.strToInt
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils
import com.landalia.lib_utils.view.GwToast
import com.landalia.res_shared.R
import com.landalia.t_saas.bean.ProWritable
import com.landalia.t_saas.kits.dev_model.IotDeviceWriteUtils

class AutoPlanWriteListener(
    private val deviceId: String,
    private val model: WhiteLightPlanViewModel,
    private val autoWhiteLight: ProWritable.AutoWhiteLight?
) : IotDeviceWriteUtils.OnDeviceWriteListener {
    override fun onWriteSuccess() {
        startRefreshModel()
        GwToast.showShort(R.string.set_wifi_success)
        model.writeEndEvent.postValue("0".strToInt())
    }

    override fun onWriteFailed(errorCode: Int, errorMsg: String?) {
        model.writeEndEvent.postValue(errorCode)
    }

    private fun startRefreshModel() {
        val writAble = DeviceInfoUtils.getInstance().getProWritable(deviceId)
        // The refresh needs both a cached entry for the device and a non-null autoWhiteLight; if
        // either is missing, the toast and the success code still follow.
        if (writAble != null && autoWhiteLight != null) {
            DeviceInfoUtils.getInstance().refreshProWritAble(deviceId, writAble)
        }
    }

}
