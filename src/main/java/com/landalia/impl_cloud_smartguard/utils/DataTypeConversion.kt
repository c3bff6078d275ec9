/*
 * Maps one cloud alarm record to an event entry. It copies the record's times, image, id, summary
 * and details, and derives the entry's local alarm types and hourly heading.
 */
package com.landalia.impl_cloud_smartguard.utils

import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.t_saas.bean.http.IotEventInfo

object DataTypeConversion {

    /**
     * 云端事件告警数据转成事件播放列表Item
     */
    fun transAlarmToEventInfo(
        deviceId: String,
        alarmInfo: IotEventInfo.Info.AlarmInfo,
        loadEnd: Boolean
    ): EventInfo =
        EventInfo().also { eventInfo ->
            eventInfo.deviceId = deviceId
            eventInfo.imgUrl = alarmInfo.imgUrl
            eventInfo.startTime = alarmInfo.startTime
            eventInfo.endTime = alarmInfo.endTime

            eventInfo.alarmId = alarmInfo.alarmId
            // The record's labels are converted to local types through the device-list component;
            // if that component is absent, the single type 2 is used instead.
            eventInfo.alarmTypes.addAll(GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                ?.serverEventTypeToLocalTypes(deviceId, true, alarmInfo.labels)
                ?: arrayListOf(2)
            )
            // startTime is in seconds, so it is scaled to milliseconds before formatting. The
            // minutes are replaced by ":00", so an event at 14:37 gets a heading ending in
            // "14:00".
            eventInfo.eventTitleTime = GwTimeUtils.dateFormatTime(alarmInfo.startTime * 1000, "yyyy-MM-dd HH") + ":00"
            eventInfo.duration = alarmInfo.duration
            eventInfo.summary = alarmInfo.summary
            // Missing details become an empty string, not null.
            eventInfo.detail = alarmInfo.details ?: ""
            eventInfo.isVideo = alarmInfo.hasVideo()
            eventInfo.loadEnd = loadEnd
        }

}
