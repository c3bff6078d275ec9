/*
 * Derives battery widget styling from the device model info: a colour resource from the battery
 * level and a charging status from the charge mode.
 */
package com.landalia.impl_monitor.utils

import androidx.annotation.ColorRes
import com.landalia.compo_dev_setting.api.IDevModelInfoApi
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.impl_monitor.R as R_2
import com.landalia.widget_battery.BatteryStateView

object DevBatteryKit {

    @ColorRes
    fun getBatteryColor(deviceId: String): Int {
        val devBatteryLevel = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.getDevBatteryLevel(deviceId) ?:0f
        // Thresholds are inclusive: 10 gives red, 15 or 20 gives orange, and 20.5 gives green; a
        // missing API or level counts as 0 and so shows red.
        return if (devBatteryLevel <= 10) {
            R_2.color.color_fa2a2d
        } else if (devBatteryLevel <= 20) {
            R_2.color.color_FF7500
        } else {
            R_2.color.color_41BA41
        }
    }


    fun getBatteryStatus(deviceId:String):BatteryStateView.Status{
        val chargeMode = GwCompoMediator.getInstance().getCompoApi(IDevModelInfoApi::class.java)?.getDeviceChargeMode(deviceId)
        // Only a charge mode of exactly 1 counts as charging; null or any other value shows not
        // charging.
        return if (chargeMode != null && 1 == chargeMode) {
            BatteryStateView.Status.IN_CHARGE
        } else {
            BatteryStateView.Status.NO_CHARGE
        }
    }



}
