/*
 * Chooses where the device's event list comes from for today and records that choice in
 * isLoadLocalData. Cloud-capable devices load tEvents, and local-data devices fetch alarms stored
 * on the device. Every other load type sets the flag false and posts the type, or NO_MESSAGE, to
 * otherLoadTypeLD.
 */
package com.landalia.impl_monitor.ui.fragment.event

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_monitor.entity.DeviceVasLoadType
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.contact.Contact
import com.landalia.impl_monitor.utils.DeviceUtils
import com.landalia.t_saas.kits.IoTDeviceUtils

suspend fun MonitorEventVM.loadEventForTypeLoad(contact: Contact) {
    val startDay = GwTimeUtils.getTodayStart(
        System.currentTimeMillis()
    )
    val eventLoadType = DeviceUtils.getDeviceEventLoadType(contact, startDay)
    RaltaraLogUtils.i("MonitorEventVM", "eventLoadType:$eventLoadType")
    when (eventLoadType) {
        DeviceVasLoadType.LOAD_CLOUD_DATA -> {// 使用使用高级云存
            //加载云存数据（tEvent）
            if (contact.gSupportSaasCloud || IoTDeviceUtils.isIoTDevice(contact.contactId)) {
                isLoadLocalData = true
                loadTEvent(contact.contactId, "")
            }
        }
        DeviceVasLoadType.LOAD_LOCAL_DATA -> {// 使用设备端录像与告警
            isLoadLocalData = true
            // The start of today is computed again here instead of reusing startDay.
            getLocalDeviceAlarm(
                contact, GwTimeUtils.getTodayStart(
                    System.currentTimeMillis()
                )
            )
        }

        DeviceVasLoadType.OPEN_ALERT, DeviceVasLoadType.OPEN_UPLOAD, DeviceVasLoadType.UN_SUPPORT_CLOUD,
        DeviceVasLoadType.UN_SUPPORT_ALL -> {
            isLoadLocalData = false
            otherLoadTypeLD.postValue(eventLoadType)
        }
        else -> {
            isLoadLocalData = false
            otherLoadTypeLD.postValue(DeviceVasLoadType.NO_MESSAGE)
        }
    }
}
