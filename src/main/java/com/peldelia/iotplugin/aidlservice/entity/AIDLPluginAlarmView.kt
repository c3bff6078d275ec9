/*
 * Alarm view entity that identifies its device through uuid instead of a stored device id.
 * getGwDeviceId converts uuid to a decimal id via DeviceTools and returns "" when that yields
 * null. isLegalDev accepts the device only when uuid is non-empty and the converted id is
 * non-empty and does not start with "-".
 */
package com.peldelia.iotplugin.aidlservice.entity

import android.text.TextUtils
import com.peldelia.iotplugin.tools.DeviceTools

/**
 * 告警view实体
 */
class AIDLPluginAlarmView : AIDLBaseMediaMsg() {
    var alarmId: String? = ""
    var uuid: String? = ""
    override fun getGwDeviceId(): String {
            val decimalDeviceId = DeviceTools.getDecimalDeviceId(uuid)
            return if (decimalDeviceId == null) "" else decimalDeviceId
        }

    override fun isLegalDev(): Boolean {
            if (TextUtils.isEmpty(uuid)) {
                return false
            }
            // A null result is treated like an empty one, so the check below rejects it.
            var decimalDeviceId = DeviceTools.getDecimalDeviceId(uuid)
            if (decimalDeviceId == null) {
                decimalDeviceId = ""
            }
            return !TextUtils.isEmpty(decimalDeviceId) && !decimalDeviceId.startsWith("-")
        }

    companion object {
        private const val serialVersionUID = -24244L
    }
}
