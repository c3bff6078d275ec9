/*
 * Builds the list of screen-off time options and writes a chosen option to a device. Each option's
 * type holds its time in seconds. changeCloseScreenTime sends that value as a string, and
 * initSettingItems compares it with the time cached by DeviceInfoUtils to decide which row is
 * selected. The write result comes back through CloseScreenWriteListener.
 */
package com.landalia.device_setting.tdevice.screen.close_screen

import app.nordarel.SettingItem
import com.landalia.base_appenv.AppEnv
import com.landalia.compo_impl_dev_setting.iotvideo.kits.DeviceInfoUtils
import com.landalia.lib_base_architecture.vm.ABaseVM
import com.landalia.res_shared.R as SharedR
import com.landalia.t_saas.kits.dev_model.IotDeviceWriteUtils

class CloseScreenVM : ABaseVM() {

    companion object VMCompanion {
        private const val TAG = "CloseScreenVM"
    }

    /**
     * localTime is sent as its decimal string, so 180 becomes "180"; the listener receives 0 on
     * success or the failure's error code.
     */
    fun changeCloseScreenTime(deviceId: String, localTime: Int, listener: ((code: Int) -> Unit)) {
        IotDeviceWriteUtils.getInstance().writeCloseScreen(deviceId,
            localTime.toString(), CloseScreenWriteListener(deviceId, localTime, listener)
        )
    }

    /**
     * Returns six items in a fixed order, each labelled with a number plus a unit string, so type
     * 180 is labelled 3 with the minute string. A row is selected only when the cached time equals
     * its type exactly, so a cached value that matches no type leaves every row unselected.
     */
    fun initSettingItems(deviceId: String): MutableList<SettingItem> {
        val mutableListOf = mutableListOf<SettingItem>()
        mutableListOf.add(SettingItem(8).apply {
            name = 15.toString() + AppEnv.APP.getString(SharedR.string.second)
            switchType = getSelectType(deviceId, 15)
            type = 15
        })

        mutableListOf.add(SettingItem(8).apply {
            name = 30.toString() + AppEnv.APP.getString(SharedR.string.second)
            type = 30
            switchType = getSelectType(deviceId, 30)
        })

        mutableListOf.add(SettingItem(8).apply {
            name = 1.toString() + AppEnv.APP.getString(SharedR.string.minute)
            type = 60
            switchType = getSelectType(deviceId, 60)
        })

        mutableListOf.add(SettingItem(8).apply {
            name = 3.toString() + AppEnv.APP.getString(SharedR.string.minute)
            type = 180
            switchType = getSelectType(deviceId, 180)
        })

        mutableListOf.add(SettingItem(8).apply {
            name = 5.toString() + AppEnv.APP.getString(SharedR.string.minute)
            type = 300
            switchType = getSelectType(deviceId, 300)
        })

        // The last option carries type -1 and a label string in place of a number.
        mutableListOf.add(SettingItem(8).apply {
            name = AppEnv.APP.getString(SharedR.string.AA2740)
            type = -1
            switchType = getSelectType(deviceId, -1)
        })
        return mutableListOf
    }

    private fun getSelectType(deviceId: String, localTime: Int): Boolean {
        return DeviceInfoUtils.getInstance().getCloseScreenTime(deviceId) == localTime
    }


}
