/*
 * Helpers for alarm identifiers: one reads a timestamp from the end of the id, the other checks
 * whether the id begins with a device id.
 */
package com.peldelia.iotplugin.ui.playback.cloud.util

import com.raltara.loglibs.RaltaraLogUtils

object AlarmUtils {
    private const val TAG = "AlarmUtils"

    /**
     * 事件的alarmId转时间戳
     */
    fun alarmIdToAlarmTime(alarmId: String?): Long? {
        // Only ids longer than 10 characters qualify. For "abc1234567890", the last ten characters
        // give 1234567890. A non-numeric tail is logged and yields null.
        if (alarmId != null && alarmId.isNotEmpty() && alarmId.length > 10) {
            val alarmTime = alarmId.substring(alarmId.length - 10)
            return try {
                alarmTime.toLong()
            } catch (e: Exception) {
                RaltaraLogUtils.e(TAG, "err: " + e.message, e)
                null
            }
        }
        return null
    }

    fun isAlarmIdHasDeviceId(alarmId: String?, deviceId: String?): Boolean {
        if (alarmId.isNullOrEmpty() || deviceId.isNullOrEmpty()) return false
        if (alarmId.length < deviceId.length) return false
        // The prefix match ignores case, so "ABC12" matches the device id "abc". A null or empty
        // value on either side gives false.
        return alarmId.startsWith(prefix = deviceId, ignoreCase = true)
    }
}
