/*
 * Converts one device's cloud alarm records into event items. It sorts a copy of the input by the
 * records' natural order, so the caller's list is left unchanged. Each record is mapped to an
 * event entry, and the mapped list is passed through addEventTitle. Empty input gives an empty
 * list.
 */
package com.landalia.impl_cloud_smartguard.smart_service.impl

import com.landalia.t_saas.bean.http.IotEventInfo
import event.EventItem

internal fun serverInfoToEventInfoTargetData(
    sourceData: List<IotEventInfo.Info.AlarmInfo>,
    deviceId: String,
    loadEnd: Boolean
): ArrayList<EventItem> {
    val targetData = arrayListOf<EventItem>()
    val listToSort = ArrayList(sourceData)
    listToSort.sort()
    if (listToSort.isNotEmpty()) {
        val temp =
            listToSort.map {
                VDevGuardServiceImpl.transAlarmToEventInfo(deviceId, it, loadEnd)
            }.toMutableList()
        targetData.addAll(
            VDevGuardServiceImpl
                .addEventTitle(deviceId, temp)
        )
    }
    return targetData
}
