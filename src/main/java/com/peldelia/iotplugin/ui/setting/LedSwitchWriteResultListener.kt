/*
 * Reports the result of an LED switch write. Each outcome is logged and sent as a BI on/off event
 * that carries biStatus, with the error code added on failure. onStart does nothing.
 */
package com.peldelia.iotplugin.ui.setting

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.bi.SaBiEventManager
import com.peldelia.iotplugin.devicemanager.DeviceWriteModel

class LedSwitchWriteResultListener(private val biStatus: Int) :
    DeviceWriteModel.OnDeviceWriteResultListener {
    override fun onStart() {
    }

    override fun onSuccess() {
        RaltaraLogUtils.i("SettingFragment", "set ledEnable success")
        SaBiEventManager.sendBIFirstOffOnEvent("LED灯", biStatus)
    }

    override fun onError(errorCode: Int, errorMsg: String) {
        RaltaraLogUtils.e("SettingFragment", "setLEDEnable error errorCode : $errorCode errorMsg : $errorMsg")
        SaBiEventManager.sendBIFirstOffOnEvent("LED灯", biStatus, errorCode)
    }
}
