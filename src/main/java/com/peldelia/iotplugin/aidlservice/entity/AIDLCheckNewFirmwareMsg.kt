/*
 * Firmware-update message holding a vendor device id, a version and its release notes, and
 * building a display string from the last two with a string resource.
 */
package com.peldelia.iotplugin.aidlservice.entity

import android.content.Context
import android.text.TextUtils
import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.DeviceTools
import com.peldelia.iotplugin.tools.FirmwareFormatUtils

/**
 * 固件更新信息
 */
class AIDLCheckNewFirmwareMsg : AIDLClientBaseMsg() {


    /**
     * 设备ID
     */
    var vendorDeviceId: String? = null

    /**
     * 升级版本信息
     */
    var updateIntroduction: String? = null

    /**
     * 版本信息
     */
    var version: String? = null


    /**
     * 获取统一格式的设备id
     */
    fun getDecimalDeviceId(): String? {
        // Returns whatever DeviceTools.getDecimalDeviceId gives for vendorDeviceId, null included.
        return DeviceTools.getDecimalDeviceId(vendorDeviceId)
    }


    fun getUpdateInfo(context: Context): String {
        // Both version and updateIntroduction must be non-empty, or an empty string is returned;
        // the resource is used as a format with the version first and the notes second.
        if (!TextUtils.isEmpty(version) && !TextUtils.isEmpty(
                updateIntroduction
            )
        ) {
            val model = context.getString(R.string.device_firmware_update_info_model)
            // Under a smart-home host the version is shown as stored; otherwise it first goes
            // through FirmwareFormatUtils.conversionToPreviewVerCode.
            return if (PluginAppObj.hostSmartHome()) {
                String.format(
                    model,
                    version,
                    updateIntroduction
                )
            } else {
                val temp = FirmwareFormatUtils.conversionToPreviewVerCode(version)
                String.format(
                    model,
                    temp,
                    updateIntroduction
                )
            }
        }
        return ""
    }


    override fun toString(): String {
        // Only vendorDeviceId passes through getPrivateMsg; version and notes print raw.
        return "AIDLCheckNewFirmwareMsg{" +
                "vendorDeviceId='" + BasicTools.getPrivateMsg(vendorDeviceId) + '\'' +
                ", updateIntroduction='" + updateIntroduction + '\'' +
                ", version='" + version + '\'' +
                '}'
    }


    companion object {
        /**
         * A fixed serialVersionUID keeps serialized forms compatible when the class changes.
         */
        private const val serialVersionUID = -562468535L
    }


}
