/*
 * Finishes a device rename reported through an AIDL callback. Only onSuccess with code 0 commits
 * the name to the row and to DeviceInfoCache, then refreshes that row. Every other outcome shows a
 * failure toast and sends the code in a BI event.
 */
package com.peldelia.iotplugin.ui.setting

import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.auth.IPluginAIDLResultCallback
import com.peldelia.iotplugin.bi.SaBiEventManager
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.entity.SettingItemEntity
import com.peldelia.iotplugin.tools.ToastTools

class EditHwDeviceNameAidlCallback(private val entity: SettingItemEntity, private val text: String, private val fragment: SettingFragment) :
    IPluginAIDLResultCallback {
    override fun onFailure(errCode: Int, errMsg: String?, response: String?) {
        ToastTools.showToastLong(R.string.device_name_update_fail)
        fragment.dismissLoadingDialog()
        SaBiEventManager.sendBIDevNameEvent(text, errCode)
    }

    override fun onSuccess(code: Int, msg: String?, response: String?) {
        // A delivered success still counts as a failure unless code is 0; for example, code 5
        // takes the toast branch.
        if (code == 0) {
            entity.content = text
            DeviceInfoCache.deviceInfoEntity.deviceName = text
            fragment.notifyItemChange(entity)
            SaBiEventManager.sendBIDevNameEvent(text)
        } else {
            ToastTools.showToastLong(R.string.device_name_update_fail)
            SaBiEventManager.sendBIDevNameEvent(text, code)
        }
        // Runs after either branch, so the loading dialog closes on both outcomes.
        fragment.dismissLoadingDialog()
    }
}
