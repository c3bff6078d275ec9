/*
 * Write result callback for the housekeeping record switch. It sends a BI on/off event whose value
 * comes from the item's switch status, adding the error code on failure.
 */
package com.peldelia.iotplugin.ui.setting.housekeeping

import com.peldelia.iotplugin.bi.SaBiEventManager
import com.peldelia.iotplugin.devicemanager.DeviceWriteModel
import com.peldelia.iotplugin.entity.SettingItemEntity
import com.peldelia.iotplugin.tools.DeviceModelTools

class HousekeepingSwitchResultListener(private val item: SettingItemEntity) :
    DeviceWriteModel.OnDeviceWriteResultListener {
    /**
     * switchStatus is read when the callback fires, not when the listener is created, so a later
     * change to the item shows up in the event.
     */
    override fun onError(errorCode: Int, errorMsg: String) {
        SaBiEventManager.sendBIFirstOffOnEvent(
            "看家记录",
            DeviceModelTools.getEnableValue(item.switchStatus),
            errorCode
        )
    }

    /**
     * No work is needed when the write starts.
     */
    override fun onStart() {
    }

    override fun onSuccess() {
        SaBiEventManager.sendBIFirstOffOnEvent(
            "看家记录",
            DeviceModelTools.getEnableValue(item.switchStatus)
        )
    }
}
