/*
 * Converts raw alarm records into EventInfo view items. It works on a copy, so sorting never
 * reorders the caller's list. Outside search, records are sorted by their natural order and kept
 * only when eventCanAdd accepts their alarm types against eventTypes. In search mode every record
 * is kept, in its original order.
 */
package com.landalia.smart_guard

import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.t_saas.bean.http.IotEventInfo

/**
 * 原始数据转视图对象数据
 *
 * @param sourceData 原始数据
 * @param isSearch 是否搜索
 * @param model  视图模型
 * @param deviceId 设备id
 * @param eventTypes 事件类型列表
 */
suspend fun transAlarmTargetData(
    sourceData: MutableList<IotEventInfo.Info.AlarmInfo>,
    isSearch: Boolean,
    model: KeyBoardViewModel,
    deviceId: String,
    eventTypes: List<Int>
): ArrayList<EventInfo> {
    val data = ArrayList<EventInfo>()
    // 复制原始数据后再转换
    val recordList = ArrayList(sourceData)
    if (recordList.isNotEmpty()) {
        // 非搜索时进行排序操作
        if (!isSearch) recordList.sort()
        val array = ArrayList<IotEventInfo.Info.AlarmInfo>()
        array.addAll(recordList)
        for (i in array.indices) {
            val alarm = array[i]
            val dataItem = model.transAlarmToEventInfo(
                deviceId,
                alarm,
            )
            //搜索时全部加入，否则按事件类型筛选
            if (model.eventCanAdd(dataItem.alarmTypes, eventTypes) || isSearch) {
                data.add(dataItem)
            }

        }
    }
    return data
}
