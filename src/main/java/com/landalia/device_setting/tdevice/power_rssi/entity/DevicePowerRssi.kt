/*
 * Holds the fields of a device reply: query and time types, a time value, wake-up and alarm
 * figures, a history map keyed by string, and alarmIgnore, as an HttpResult that is also an
 * IJsonEntity.
 */
package com.landalia.device_setting.tdevice.power_rssi.entity

import com.landalia.lib_json_kit.IJsonEntity
import com.cydara.entity.HttpResult

data class DevicePowerRssi(
    val queryType: Int,
    val timeType: Int,
    val timeValue: Int = 0,
    val wakUpTime: Int = 0,
    val alarmTime: Int = 0,
    val alarmCount: Int = 0,
    val history: Map<String, Int>,
    val alarmIgnore: Int
) : HttpResult(), IJsonEntity {
    /**
     * Builds one line of text from every field except alarmIgnore.
     */
    override fun toString(): String {
        return "DeviceStatus(" +
                "queryType=$queryType, " +
                "timeType=$timeType, " +
                "timeValue=$timeValue, " +
                "wakeUpTime=$wakUpTime, " +
                "alarmTime=$alarmTime, " +
                "alarmCount=$alarmCount, " +
                "history=$history" +
                ")"
    }
}
