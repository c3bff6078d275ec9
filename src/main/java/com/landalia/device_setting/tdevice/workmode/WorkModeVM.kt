/*
 * Builds the two work-mode entries a device can show and sends a mode change to the device.
 * initModeItem reads the device's stored work mode, battery level and charge mode through
 * DeviceInfoUtils. It uses them to mark which entry is selected and whether the not-sleep entry
 * can be chosen. changeWorkMode writes the mode as a string and passes the result to
 * WriteCallback, which updates the cached mode on success and then calls the listener.
 */
package com.landalia.device_setting.tdevice.workmode

import android.content.Context
import com.landalia.base_appenv.AppEnv
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.res_shared.R as R_2
import com.landalia.t_saas.bean.prowritable.WorkMode
import com.landalia.t_saas.kits.dev_model.IotDeviceWriteUtils

/**
 * 描述： 设备设置-工作模式设置
 */
class WorkModeVM : ABaseVM() {

    /**
     * 电量充足且正在充电时才支持 不休眠
     */
    private fun supportNotSleep(deviceId: String): Boolean {
        // Both checks must pass: for example, battery at 80 with charge mode 0 still leaves
        // not-sleep disabled.
        return isBatteryOk(deviceId) && isCharging(deviceId)
    }

    /**
     * The listener is called from WriteCallback, with true after a successful write and false on
     * failure.
     */
    fun changeWorkMode(deviceId: String, mode: Int, changeListener: (Boolean) -> Unit) {
        IotDeviceWriteUtils.getInstance().writeWorkMode(deviceId, mode.toString(),
            WriteCallback(deviceId, changeListener, mode))
    }

    /**
     * Each call builds a new list from the device state cached at that moment. Entry ids 0 and 1
     * are fixed by their order here.
     */
    fun initModeItem(deviceId: String, context: Context): MutableList<WorkModeItem> {
        return mutableListOf<WorkModeItem>().apply {
            // The low-power entry is always enabled, so it can be picked at any battery level or
            // charge state.
            add(WorkModeItem(
                0,
                context.getString(R_2.string.AA2750),
                R_2.drawable.ic_dev_setting_save_power,
                explain = AppEnv.APP.getString(R_2.string.save_power_tip),
                enable = true,
                select = DeviceInfoUtils.getInstance()
                    .getWorkMode(deviceId) == WorkMode.MODE_LOW_POWER.mode,
                R_2.drawable.select_common_check_box_theme,
                R_2.drawable.ic_dev_setting_save_power_tip
            ))
            // This entry is enabled only when supportNotSleep holds, even if it is the mode the
            // device currently uses.
            add(WorkModeItem(
                1,
                context.getString(R_2.string.AA2585),
                R_2.drawable.ic_dev_setting_not_sleep,
                explain = AppEnv.APP.getString(R_2.string.not_sleep_tip),
                enable = supportNotSleep(deviceId),
                select = DeviceInfoUtils.getInstance()
                    .getWorkMode(deviceId) == WorkMode.MODE_NOT_DORMANT.mode,
                R_2.drawable.select_common_check_box_theme,
                R_2.drawable.ic_dev_setting_not_sleep_tip
            ))
        }
    }

    /**
     * 电量>=30%
     */
    fun isBatteryOk(deviceId: String): Boolean {
        // The bound is inclusive, so a reading of exactly 30 counts as enough charge.
        return DeviceInfoUtils.getInstance().getDeviceBattery(deviceId) >= 30f
    }

    /**
     * 充电中
     */
    fun isCharging(deviceId: String): Boolean {
        //充电模式 1 表示充电中
        return DeviceInfoUtils.getInstance().getDeviceChargeMode(deviceId) == 1
    }
}
