/*
 * Contract for playback view models. It joins record-date lookup from IGPlaybackInterface and
 * ITPlaybackInterface with record search, event loading, event deletion and event conversion.
 * APlaybackVm implements the time-based file lookups, the range bookkeeping in
 * searchPlaybackRecord and an empty getHaveRecordDateList, and leaves the event and clearing
 * methods to subclasses.
 */
package com.landalia.compo_impl_monitor_playback.vm

import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.compo_impl_monitor_playback.entity.LocalPlaybackFile
import java.util.ArrayList
import java.util.Date

interface IPlaybackInterface : IGPlaybackInterface, ITPlaybackInterface {

    /**
     * GW 搜索事件
     *
     * @param deviceId
     * @param startTime
     * @param endTime
     * @param validCloudStorage
     * @param isSDCardEvent
     */
    fun loadEvent(
        deviceId: String,
        startTime: Long,
        endTime: Long,
        validCloudStorage: Boolean = false,
        isSDCardEvent: Boolean
    )


    fun clearDayPlaybackList()

    fun clearEventEntity()

    fun getScrollDateList(): List<Date?>

    /**
     * In APlaybackVm this checks the recorded search ranges, not whether any file exists at that
     * time.
     */
    fun isLoadRecord(time: Long): Boolean
    fun getCurrentDayFirstPlaybackFile(time: Long): LocalPlaybackFile?
    fun getCurrentDayLastPlaybackFile(time: Long): LocalPlaybackFile?
    fun getCurrentTimePlaybackFile(time: Long): LocalPlaybackFile?

    fun searchPlaybackRecord(
        deviceId: String,
        startTime: Long, endTime: Long,
        listener: IPlaybackResultListener
    )

    /**
     * 删除某个事件
     */
    fun deleteCardPlaybackEvent(eventInfo: EventInfo)


    /**
     * GW 事件列表转换为本地事件集合
     * @param eventTypes ArrayList<Int>
     */
    fun transformGEventToLocalEventEntity(eventTypes: ArrayList<Int>)

    /**
     * 卡事件列表转换为本地事件集合
     * @param eventTypes ArrayList<Int>
     */
    fun transformSaasEventToLocalEventEntity(deviceId: String, eventTypes: ArrayList<Int>)


}
