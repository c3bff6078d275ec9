/*
 * Writes one light plan to a device and reports the result through setPlanEvent. setPlan reads the
 * stored plan, builds a JSON payload in one of two ways and passes it, with a path from
 * getPlanPath, to IotDeviceWriteUtils. WriteCallback then updates the stored plan on success and
 * posts either the success code or the device's error code.
 */
package com.landalia.device_setting.tdevice.lightPlan.addplan

import androidx.lifecycle.MutableLiveData
import com.landalia.base_gw_utils.num.strToInt
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils
import com.landalia.lib_base_architecture.trash.mvvm.viewmodel.BaseViewModel
import com.landalia.lib_json_kit.GsonUtils
import com.landalia.t_saas.bean.ProWritable
import com.landalia.t_saas.kits.dev_model.IotDeviceWriteUtils

class AddLightPlanViewModel : BaseViewModel() {

    /**
     * Holds either the success code from "0".strToInt() or a write error code; the fragment
     * compares it against the same success value.
     */
    val setPlanEvent = MutableLiveData<Int?>()

    /**
     * Returns null for any number outside 1 to 6, and that null is passed on to writeLightPlan.
     */
    private fun getPlanPath(type: Int): String? {
        return when (type) {
            1 -> "ProWritable.whiteLightPlan.setVal.plan1"
            2 -> "ProWritable.whiteLightPlan.setVal.plan2"
            3 -> "ProWritable.whiteLightPlan.setVal.plan3"
            4 -> "ProWritable.whiteLightPlan.setVal.plan4"
            5 -> "ProWritable.whiteLightPlan.setVal.plan5"
            6 -> "ProWritable.whiteLightPlan.setVal.plan6"
            else -> null
        }
    }

    fun setPlan(
        deviceId: String,
        planType: Int,
        hour: Int,
        min: Int,
        isOpen: Boolean,
        isApSetting: Boolean
    ) {
        // With no stored plan for this number, nothing is written and setPlanEvent is not posted.
        val plan = DeviceInfoUtils.getInstance().getSwitchPlan(deviceId, planType)
        if (plan != null) {
            var value: String
            //ap连接配对时修改时间
            if (isApSetting) {
                // The AP payload is built from the device's whole whiteLightPlan, with planEn set,
                // through getTimePlan. The stored Plan object is not changed in this branch.
                val lightPlan =
                    DeviceInfoUtils.getInstance().getProWritable(deviceId).whiteLightPlan
                lightPlan.lightPlan.planEn = "1".strToInt()
                value = GsonUtils.entity2Json(
                    DeviceInfoUtils.getInstance().getTimePlan(
                        lightPlan,
                        planType,
                        hour,
                        min,
                        isOpen
                    )
                )
            } else {
                // This branch changes the Plan returned by getSwitchPlan and serializes it as the
                // payload.
                plan.enable = "1".strToInt()
                plan.openLight = if (isOpen) "1".strToInt() else "0".strToInt()
                plan.planTime.hour = hour
                plan.planTime.minute = min
                value = GsonUtils.entity2Json(plan)
            }
            IotDeviceWriteUtils.getInstance()
                .writeLightPlan(deviceId, getPlanPath(planType),
                    value, WriteCallback(deviceId,planType,plan,this))
        }
    }

    /**
     * Holds the Plan so that a successful write can hand it to refreshSwitchPlan. In the AP case,
     * this is the Plan as getSwitchPlan returned it.
     */
    class WriteCallback(
        private val deviceId: String,
        private val planType: Int,
        private val plan: ProWritable.WhiteLightPlan.LightPlan.Plan,
        private val model: AddLightPlanViewModel
    ) : IotDeviceWriteUtils.OnDeviceWriteListener {
        override fun onWriteFailed(errorCode: Int, errorMsg: String?) {
            // postValue can be called from any thread, so the result reaches the fragment's
            // main-thread observer.
            model.setPlanEvent.postValue(errorCode)
        }

        override fun onWriteSuccess() {
            DeviceInfoUtils.getInstance().refreshSwitchPlan(deviceId,planType,plan)
            model.setPlanEvent.postValue("0".strToInt())
        }

    }

}
