/*
 * Converts a raw alarm list with transAlarmToLocalData, using event types [0] and the search flag
 * true. The result is posted to recordListEvent as a SEARCH list.
 */
package com.landalia.smart_guard

import com.landalia.t_saas.bean.http.IotEventInfo

/**
 * 转换并更新搜索结果中的报警事件列表
 *
 * @param model 视图模型
 * @param deviceId 设备id
 * @param sourceList 原始报警列表
 */
suspend fun postSearchEventList(
    model: KeyBoardViewModel,
    deviceId: String,
    sourceList: MutableList<IotEventInfo.Info.AlarmInfo>
) {
    model.recordListEvent.postValue(
        KeyBoardViewModel.QueryEventList(
            KeyBoardViewModel.ListType.SEARCH,
            model.transAlarmToLocalData(deviceId, sourceList, listOf(0), true)
        )
    )
}
