/*
 * Decides whether a contact's alarm is on: smart-home contacts never, those where
 * isSupportFunction2(1) holds by sceneMode 1, and others by defenceState 1; unknown IDs give
 * false.
 */
package com.landalia.impl_monitor.utils

import com.landalia.contact.Contact

object GAlarmUtils {
    fun alarmOn(contact: Contact): Boolean {
        return if (contact.isSmartHomeContatct) {
            false
        } else if (contact.isSupportFunction2(1)) {
            contact.sceneMode == 1
        } else {
            contact.defenceState == 1
        }
    }

    fun alarmOn(deviceId: String): Boolean {
        DeviceUtils.getDeviceById(deviceId)?.let {
            return alarmOn(it)
        }
        return false
    }
}
