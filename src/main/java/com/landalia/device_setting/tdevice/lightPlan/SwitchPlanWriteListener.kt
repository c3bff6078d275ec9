/*
 * Handles the device's reply to writing one numbered switch plan period. Both callbacks refresh
 * that period in the cache from switchPlan and then post to writeEndEvent: 0 on success, or the
 * error code on failure. On failure the listener first puts plan.enable back to the opposite of
 * openType.
 */
package com.landalia.device_setting.tdevice.lightPlan

import com.landalia.base_gw_utils.num.strToInt
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils
import com.landalia.t_saas.bean.ProWritable
import com.landalia.t_saas.kits.dev_model.IotDeviceWriteUtils

class SwitchPlanWriteListener(
    private val deviceId: String,
    private val type: Int,
    private val switchPlan: ProWritable.WhiteLightPlan.LightPlan.Plan,
    private val model: WhiteLightPlanViewModel,
    private val plan: ProWritable.WhiteLightPlan.LightPlan.Plan,
    private val openType: Int
) : IotDeviceWriteUtils.OnDeviceWriteListener {

    override fun onWriteSuccess() {
        startRefreshModel()
        model.writeEndEvent.postValue("0".strToInt())

    }

    override fun onWriteFailed(errorCode: Int, errorMsg: String?) {
        // The view model passes the same object as both plan and switchPlan, so the reverted value
        // is what the refresh stores. Example: openType 1 fails, so enable becomes 0.
        plan.enable = if (openType == 0) 1 else 0
        startRefreshModel()
        model.writeEndEvent.postValue(errorCode)
    }

    private fun startRefreshModel() {
        DeviceInfoUtils.getInstance().refreshSwitchPlan(deviceId, type, switchPlan)
    }

}
