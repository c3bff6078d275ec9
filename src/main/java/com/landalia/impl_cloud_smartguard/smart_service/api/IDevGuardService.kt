/*
 * Defines a device guard alarm service that caches each device's alarm list per day and caches
 * event details by alarm id. Implementations supply the date, event-list, load-end and delete
 * methods. Several other methods have default bodies that send one fixed value and then cancel
 * their producer scope. removeCacheEvent edits the per-day cache in place. dateCanLoadEvent looks
 * up the device through the component mediator to decide whether a day falls inside its retention
 * window.
 */
package com.landalia.impl_cloud_smartguard.smart_service.api

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.alarm_adapter.entity.EventTitle
import com.landalia.api_cloud_smartguard.entity.BirdIdentify
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.lib_compo_mediator.GwCompoMediator
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOf
import event.EventItem

interface IDevGuardService {

    companion object {
        private const val TAG = "IDevGuardService"
        // 每页最大请求条数
        const val MAX_PAGE_SIZE = 50
    }

    /**
     * 存储告警事件，< deviceId + 日期[2021-11-01]，列表>
     */
    val eventListMap: HashMap<String, MutableList<EventItem>>

    /**
     * 事件详情缓存列表，<alarmId，事件详情>
     */
    val birdDetailList: HashMap<String, BirdIdentify>


    /**
     * 哨兵打开
     */
    fun openGuard(deviceId: String): Flow<Boolean> = callbackFlow {
        // Default body: sends a fixed value, then cancels the producer scope; the other
        // callbackFlow defaults below follow the same pattern.
        trySend(true)
        cancel()
    }

    /**
     * 获取有告警事件的日期集合，
     *
     */
    fun getGuardDates(deviceId: String): Flow<List<Long>>

    /**
     * 获取某天时间的事件集合
     * @param startTime 需要查询的日期 毫秒单位
     */
    fun loadGuardEvents(deviceId: String, startTime: Long, lastAlarmId: String): Flow<List<EventItem>>

    /**
     * 是否已经请求完某天告警事件
     *
     */
    fun isLoadEnd(deviceId: String, dateTime: Long): Boolean

    /**
     * 根据告警集合，远程删除
     *
     */
    fun deleteGuardEvents(deviceId: String, alarmIds: List<String>, dateTime: Long, callBack: (isSuccess: Boolean) -> Unit)

    /**
     * 获取告警事件播放地址
     *
     */
    fun getPlayUrl(deviceId: String, startTime: Long, endTime: Long, alarmId: String): Flow<String> = callbackFlow {
        trySend("")
        cancel()
    }

    /**
     * 获取事件详情
     *
     */
    fun getBirdDetail(deviceId: String, alarmId: String): Flow<BirdIdentify?> = callbackFlow {
        trySend(null)
        cancel()
    }

    /**
     * 获取鸟历史搜索词列表
     *
     */
    fun querySearchHotKey(deviceId: String, startTime: Long): Flow<List<String>> = flowOf(mutableListOf())

    /**
     * 根据搜索词和日期获取鸟种事件
     *
     */
    fun iisSearchAlarm(deviceId: String, searchKey: String, startTime: Long): Flow<List<EventItem>> = callbackFlow {
        trySend(mutableListOf())
        cancel()
    }

    /**
     * 当历史天事件列表为空且交互删除历史天事件，手动移除删除事件的列表缓存
     * 该方法和提查看某天告警事件在同一个流程，线程为同步方法
     */
    fun removeCacheEvent(deviceId: String, alarmIds: List<String>, dateTime: Long, isVGuard: Boolean) {
        RaltaraLogUtils.i(TAG, "removeCacheEvent deviceId:$deviceId, alarmIds:$alarmIds, dateTime:$dateTime")

        val datePart = GwTimeUtils.dateFormatTime(dateTime, "yyyy-MM-dd")
        // The key is the device id followed directly by the yyyy-MM-dd text of dateTime, which is
        // the same form used for eventListMap keys.
        val dateTimeKey = deviceId + datePart

        // If no list is cached for that day, nothing is removed and no log line about the result
        // is written.
        val localEventList = eventListMap[dateTimeKey] ?: return

        // 剔除删除的告警事件
        localEventList.removeAll { it is EventInfo && if (isVGuard) alarmIds.contains(it.alarmId) else alarmIds.contains(it.id.toString()) }
        val needRemoveEventList = mutableListOf<EventItem>()
        localEventList.forEach {
            if (it is EventTitle) {
                // 如果该天日期没有事件列表则删除该天的日期标题
                val hasEventInTitle = localEventList.subList(localEventList.indexOf(it) + 1, localEventList.size).takeWhile { !(it is EventTitle) }
                if (hasEventInTitle.isEmpty()) {
                    needRemoveEventList.add(it)
                }
            }
        }
        // Titles are removed after the loop so that the list is not changed while it is being
        // iterated.
        localEventList.removeAll(needRemoveEventList)
        RaltaraLogUtils.i(TAG, "removeCacheEvent localEventList containsDeleteAlarmIds:${localEventList.any { it is EventInfo && alarmIds.contains(it.alarmId)  }}")
        eventListMap[dateTimeKey] = localEventList
    }

    /**
     * 是否需要显示数字角标
     * @param deviceId 设备id
     * @param dateTime 日期的时间戳，毫秒时间戳
     *
     */
    fun dateCanLoadEvent(deviceId: String, dateTime: Long): Boolean {
        val devListApi = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
        // If the API or the device cannot be found, the let block is skipped and the method
        // returns false.
        val contact = devListApi?.obtainDevInfoWithDevId(deviceId)
        contact?.let {
            // 当前天的0点时间
            val todayStart = GwTimeUtils.getTodayStart(System.currentTimeMillis())
            // 选中天的0点时间
            val giveDayTimeStartMilli = GwTimeUtils.getTodayStart(dateTime)
            RaltaraLogUtils.i(TAG, "needAddMark deviceId:${deviceId}, picDays:${it.picDays}")
            // 设备保存天数之内的订阅天，需要角标标注
            val picDays = it.picDays * 3600 * 24 * 1000L
            val day = todayStart - picDays - 1L
            // Compares whole seconds. With picDays 7, a day starting exactly 7 days before today's
            // start passes, and one starting 8 days before fails, as long as day starts fall on
            // whole seconds.
            if (giveDayTimeStartMilli / 1000 > day / 1000) {
               return true
            }
        }
        return false
    }
}
