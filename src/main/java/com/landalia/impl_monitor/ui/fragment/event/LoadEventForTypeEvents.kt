/*
 * Decides how this device's events can be loaded today and acts on that decision. Cloud-capable
 * devices fetch events of the given types. Restricted load types are forwarded to otherLoadTypeLD
 * so the UI can respond. Unlike loadEventForTypeLoad, this function never touches isLoadLocalData.
 */
package com.landalia.impl_monitor.ui.fragment.event

import com.landalia.api_monitor.entity.DeviceVasLoadType
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.contact.Contact
import com.landalia.impl_monitor.utils.DeviceUtils
import com.landalia.t_saas.kits.IoTDeviceUtils

suspend fun MonitorEventVM.loadEventForTypeEvents(
    contact: Contact,
    deviceId: String,
    eventType: List<Int>,
) {
    val startDay = GwTimeUtils.getTodayStart(
        System.currentTimeMillis()
    )
    // The load type is worked out from the contact and the start of the current day.
    val eventLoadType = DeviceUtils.getDeviceEventLoadType(contact, startDay)
    when (eventLoadType) {
        DeviceVasLoadType.LOAD_CLOUD_DATA -> {// 使用使用高级云存
            //加载云存事件
            if (contact.gSupportSaasCloud || IoTDeviceUtils.isIoTDevice(contact.contactId)) {
                getEventEntity(deviceId, eventType)
            }
        }
        // Local data is not loaded by this function.
        DeviceVasLoadType.LOAD_LOCAL_DATA -> {// 使用设备端录像与告警
        }

        DeviceVasLoadType.OPEN_ALERT, DeviceVasLoadType.OPEN_UPLOAD, DeviceVasLoadType.UN_SUPPORT_CLOUD,
        DeviceVasLoadType.UN_SUPPORT_ALL -> {

            otherLoadTypeLD.postValue(eventLoadType)
        }
        else -> {
            // Any other load type is reported as NO_MESSAGE.
            otherLoadTypeLD.postValue(DeviceVasLoadType.NO_MESSAGE)
        }
    }
}
