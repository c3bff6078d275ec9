/*
 * Finishes a device rename reported through IResultCallback. Unlike the AIDL variant, onSuccess
 * commits the name whatever code it carries: row content, DeviceInfoCache, a row refresh, then a
 * BI event. onFailed shows a toast and reports the code.
 */
package com.peldelia.iotplugin.ui.setting

import com.gw.lib_plugin_service.IResultCallback
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.bi.SaBiEventManager
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.entity.SettingItemEntity
import com.peldelia.iotplugin.tools.ToastTools

class EditHwDeviceNameResultCallback(private val entity: SettingItemEntity, private val text: String, private val fragment: SettingFragment) :
    IResultCallback {
    override fun onSuccess(code: Int, responseInfo: String?) {
        // The row content is set before notifyItemChange so that the refresh shows the new text.
        entity.content = text
        DeviceInfoCache.deviceInfoEntity.deviceName = text
        fragment.notifyItemChange(entity)
        SaBiEventManager.sendBIDevNameEvent(text)
        fragment.dismissLoadingDialog()
    }

    override fun onFailed(code: Int, errorMsg: String?) {
        ToastTools.showToastLong(R.string.device_name_update_fail)
        fragment.dismissLoadingDialog()
        SaBiEventManager.sendBIDevNameEvent(text, code)
    }
}
