/*
 * Turns a firmware version and its update notes into one display string, using a string resource
 * as the format.
 */
package com.peldelia.iotplugin.aidlservice.entity

import android.content.Context
import android.text.TextUtils

import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.tools.FirmwareFormatUtils

import java.io.Serializable

class DeviceFirmwareUpdateInfo : Serializable {
    var version: String? = null
    var updateIntroduction: String? = null

    fun getUpdateInfo(context: Context): String? {
        // A null or empty version or note gives null, so callers must handle a missing message.
        if (TextUtils.isEmpty(version) || TextUtils.isEmpty(updateIntroduction)) {
            return null
        }
        val updateInfoFormat =
            context.getString(R.string.device_firmware_update_info_model)
        // Under the smart home host the version is inserted as stored; otherwise
        // FirmwareFormatUtils converts it first. In both cases the format receives the version,
        // then the introduction.
        return if (PluginAppObj.hostSmartHome()) {
            String.format(updateInfoFormat, version, updateIntroduction)
        } else {
            val previewVersion = FirmwareFormatUtils.conversionToPreviewVerCode(version)
            String.format(updateInfoFormat, previewVersion, updateIntroduction)
        }
    }

    companion object {
        private const val serialVersionUID = -45L
    }
}
