/*
 * Receives the shared time picker's result for one end of the light plan. It writes the chosen
 * hour and minute into the fragment's start or end fields, then re-decides the save icon through
 * checkHaveModify. Finally it refreshes the time labels and dismisses the dialog.
 */
package com.landalia.device_setting.tdevice.lightPlan

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.base_gw_utils.num.strToInt
import com.landalia.pick_time_dialog.PickTimeDialog
import com.landalia.res_shared.R_2

class PickTimeHandler(private val isStartTime: Boolean, private val fragment: AutoWhiteLightPlanFragment) : PickTimeDialog.OnPickTimeListener {

    /**
     * Closing without confirming leaves all four time fields unchanged.
     */
    override fun onClose() {
        RaltaraLogUtils.i("AutoWhiteLightPlanFragment", "onConfirm close")
        fragment.pickTimeDialog?.dismiss()
    }

    override fun onConfirm(time: String, hour: String, min: String) {
        RaltaraLogUtils.i("AutoWhiteLightPlanFragment", "onConfirm Time:$time,hour:$hour,min:$min")
        if (isStartTime) {
            fragment.startHour = strToInt(hour)
            fragment.startMinute = strToInt(min)
        } else {
            fragment.endHour = strToInt(hour)
            fragment.endMinute = strToInt(min)
        }
        // 检查一下是否需要支持时间有修改
        if (fragment.checkHaveModify()) {
            fragment.viewDataBinding.titleWhiteLight.setRightRes(R_2.drawable.icon_common_confirm_black)
            fragment.viewDataBinding.titleWhiteLight.enableRightIv(true)
        } else {
            fragment.viewDataBinding.titleWhiteLight.setRightRes(R_2.drawable.icon_common_confirm_black_disable)
            fragment.viewDataBinding.titleWhiteLight.enableRightIv(false)
        }
        // Runs after the fields are written, so the end label's prefix reflects the new start and
        // end order.
        fragment.setRightText()
        fragment.pickTimeDialog?.dismiss()
    }

}
