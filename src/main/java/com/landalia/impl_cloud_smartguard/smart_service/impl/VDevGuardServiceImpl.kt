/*
 * Serves a device's guard events as Kotlin flows and keeps per-day caches of them in memory. Most
 * public calls wrap a same-named ProducerScope routine in callbackFlow, so their work starts only
 * when the flow is collected, and openGuard picks an IoT or SaaS path from the device id. Server
 * alarms become EventInfo objects, sorted newest-first, deduplicated by alarmId and grouped under
 * hourly EventTitle headers. eventListMap holds those lists under a key of device id plus
 * formatted day, which isLoadEnd and loadGuardEvents read, and deleteGuardEvents calls
 * removeCacheEvent after a successful server delete.
 */
package com.landalia.impl_cloud_smartguard.smart_service.impl

import kotlin.jvm.internal.Ref
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.alarm_adapter.entity.EventTitle
import com.landalia.api_cloud_smartguard.entity.BirdIdentify
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.impl_cloud_smartguard.smart_service.api.IDevGuardService
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.t_saas.bean.http.IotEventInfo
import com.landalia.t_saas.kits.IoTDeviceUtils
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emptyFlow
import event.EventItem

object VDevGuardServiceImpl : IDevGuardService {

    private const val TAG = "VDevGuardServiceImpl"

    override val birdDetailList: HashMap<String, BirdIdentify> = HashMap()

    /**
     * Keyed by deviceId directly followed by the day formatted as yyyy-MM-dd, with no separator;
     * isLoadEnd and loadGuardEvents build the same key, so any writer must use this exact format.
     */
    override val eventListMap: HashMap<String, MutableList<EventItem>> = HashMap()

    // 缓存设备有事件的日期（时间戳集合）
    internal var eventDatesMap = HashMap<String, List<Long>>()


    /**
     * 是否是同一天的时间
     * @param time1 时间戳
     * @param time2 时间戳
     */
    internal fun isDateSame(time1: Long, time2: Long): Boolean {
        // Both times use one pattern, so they match only on the same calendar day as the formatter
        // sees it; 23:59 and 00:01 of the next day give different strings.
        val format1 = GwTimeUtils.formatTime(time1, "yyyy-MM-dd")
        val format2 = GwTimeUtils.formatTime(time2, "yyyy-MM-dd")
        return format1 == format2
    }

    /**
     * 从服务器加载有事件的日期集合
     * @param deviceId 设备id
     */
    internal fun loadDatesFromServer(deviceId: String): Flow<List<Long>> = callbackFlow {
        // Inside callbackFlow, this is the ProducerScope, so the call resolves to the
        // scope-receiver function of that name and does not recurse into this method; that
        // function decides what is sent and when the channel closes.
        this.loadDatesFromServer(deviceId)
    }

    /**
     * 判断此天事件是否已经全部加载完成
     * @param deviceId 设备id
     * @param dateTime 事件时间
     */
    override fun isLoadEnd(deviceId: String, dateTime: Long): Boolean {
        val key = deviceId + GwTimeUtils.dateFormatTime(dateTime, "yyyy-MM-dd")
        // A missing key, or a list whose EventInfo items all have loadEnd false, gives false; one
        // EventInfo with loadEnd true is enough for true.
        return eventListMap[key] != null && eventListMap[key]!!.any { it is EventInfo && it.loadEnd }
    }

    /**
     * 获取有事件的日期
     */
    override fun getGuardDates(deviceId: String): Flow<List<Long>> {
        RaltaraLogUtils.i(TAG, "getGuardDates(deviceId=$deviceId)")
        // The flow is cold, so the log above runs at call time while the date query runs only on
        // collection.
        return callbackFlow { guardDatesProducer(deviceId) }
    }

    /**
     * saas设备，打开守护功能
     */
    private fun openGSupportSaasGuard(deviceId: String): Flow<Boolean> = callbackFlow {
        this.openGSupportSaasGuard(deviceId)
    }

    /**
     * 打开守护功能（区分IoT设备与SaaS设备）
     */
    override fun openGuard(deviceId: String): Flow<Boolean> {
        return if (IoTDeviceUtils.isIoTDevice(deviceId)) {
            // IoT设备打开守护功能
            callbackFlow {
                // openGuard() takes no arguments here, so it is the scope-receiver producer, not
                // this method.
                openGuard()
            }
        } else {
            openGSupportSaasGuard(deviceId)
        }
    }


    /**
     * 加载守护事件
     * @param deviceId 设备id
     * @param startTime 加载游标时间
     * @param lastAlarmId 已加载的最后一个事件的alarmId
     */
    override fun loadGuardEvents(
        deviceId: String,
        startTime: Long,
        lastAlarmId: String
    ): Flow<List<EventItem>> {
        RaltaraLogUtils.i(
            TAG,
            "loadGuardEvents(deviceId=$deviceId, startTime=${GwTimeUtils.getDateTime(startTime)}, lastAlarmId=$lastAlarmId)"
        )
        val key = deviceId + GwTimeUtils.dateFormatTime(startTime, "yyyy-MM-dd")
        // A fallback list is not put into eventListMap, and the map is read now, at call time, not
        // when the flow is collected.
        val localInfoList = eventListMap[key] ?: ArrayList()
        return callbackFlow {
            // The LongRef gives the producer a mutable cursor starting at startTime, and key lets
            // it use the same cache slot that isLoadEnd reads.
            this.loadGuardEvents(lastAlarmId, localInfoList, startTime, Ref.LongRef().apply { element = startTime }, deviceId, key)
        }
    }

    //列表项排序,合并相同的Event
    internal fun deduplicateMixedListInPlace(
        deviceId: String,
        eventList: List<EventItem>
    ): List<EventItem> {
        // Only EventInfo items survive; any EventTitle headers are dropped and rebuilt by
        // addEventTitle. The input is not modified and a new list is returned.
        val event = eventList.filterIsInstance<EventInfo>()
        // 根据alarmId去重【相同alarmId时取对象中endTime时间较大值】
        val listALL = event.groupBy { it.alarmId }
            .map { (_, items) -> items.maxByOrNull { it.endTime } ?: items.first() }
        // Per alarmId the item with the largest endTime is kept: A(endTime 10), A(15) and B(7)
        // leave A(15) and B(7), which are then grouped by hour title.
        return addEventTitle(deviceId, listALL.toMutableList())
    }

    // 服务器的事件转换为本地可用事件
    internal fun transAlarmToEventInfo(
        deviceId: String,
        alarm: IotEventInfo.Info.AlarmInfo,
        loadEnd: Boolean
    ): EventInfo {
        val eventInfo = EventInfo()
        eventInfo.deviceId = deviceId
        eventInfo.imgUrl = alarm.imgUrl

        eventInfo.startTime = alarm.startTime
        eventInfo.endTime = alarm.endTime
        eventInfo.alarmId = alarm.alarmId
        eventInfo.evtCfg = alarm.evtCfg

        // 无法转换为本地类型时使用默认事件类型
        eventInfo.alarmTypes.addAll(
            GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                ?.serverEventTypeToLocalTypes(deviceId, true, alarm.labels)
                ?: arrayListOf(2)
        )
        // startTime is multiplied by 1000 before formatting, so it is read as seconds; minutes
        // become :00, so a start at 14:37 gets a title ending 14:00 and all events in that hour
        // share one header.
        eventInfo.eventTitleTime =
            "" + GwTimeUtils.dateFormatTime(
                alarm.startTime * 1000L,
                "yyyy-MM-dd HH"
            ) + ":00"
        eventInfo.duration = alarm.duration
        eventInfo.summary = alarm.summary
        // A null details value becomes an empty string.
        eventInfo.detail = alarm.details ?: ""
        eventInfo.isVideo = alarm.hasVideo()
        // Every event of one conversion gets the same flag, which isLoadEnd later looks for.
        eventInfo.loadEnd = loadEnd

        return eventInfo
    }

    /**
     * 服务器的事件列表转换为本地可用事件列表
     *  @param deviceId 设备id
     */
    internal suspend fun serverInfoToEventInfo(
        deviceId: String,
        data: List<IotEventInfo.Info.AlarmInfo>,
        loadEnd: Boolean
    ): List<EventItem> = withContext(Dispatchers.IO) {
        // Runs on the IO dispatcher and returns the list sorted newest-first by startTime.
        val evtList = ArrayList<EventItem>()
        // 转换成本地的事件对象
        data.forEach { alarm ->
            val eventInfo = transAlarmToEventInfo(deviceId, alarm, loadEnd)
            evtList.add(eventInfo)
        }
        evtList.sortByDescending { if (it is EventInfo) it.startTime else 0L }
        return@withContext evtList
    }

    /**
     * 为事件列表添加时间标题
     *
     * @param deviceId 设备id
     * @param eventInfoList 事件列表
     * @return 添加标题后的列表
     */
    internal fun addEventTitle(
        deviceId: String,
        eventInfoList: List<EventInfo>
    ): List<EventItem> {
        // 获取每一个标题
        val titleMap: MutableMap<String, ArrayList<EventInfo>> = LinkedHashMap()
        // 按alarmId去重后降序，避免下面处理 如果不降序，则每个标题下得分别处理时间线的排序
        for (eventInfo in eventInfoList.distinctBy { it.alarmId }.sortedByDescending { it.startTime }) {
            val title = eventInfo.eventTitleTime
            // LinkedHashMap keeps first-seen order, and since input is sorted descending, headers
            // come out newest hour first.
            if (!titleMap.containsKey(title)) {
                titleMap[title] = ArrayList()
            }
            titleMap[title]?.add(eventInfo)
        }

        // Events at 14:50, 14:10 and 13:05 give: title 14:00 with childSize 2, its two events,
        // then title 13:00 with childSize 1 and its event. Empty input gives an empty list.
        val eventItemList = ArrayList<EventItem>()
        // 重组
        for (entry in titleMap.entries) {
            val title = entry.key
            val eventInfos = entry.value
            if (eventInfos.isEmpty()) { // 异常处理
                continue
            }
            // 创建并添加事件标题
            val eventTitle = EventTitle().apply {
                this.deviceId = deviceId
                this.title = title
                this.childSize = eventInfos.size // 事件组内事件总数
                this.showArrow = true // 是否显示箭头
                this.showYMD = false // 是否显示年-月-日
            }
            eventItemList.add(eventTitle)
            // 添加该标题下的事件
            eventItemList.addAll(eventInfos)
        }
        return eventItemList
    }

    /**
     * 删除守护事件
     */
    override fun deleteGuardEvents(
        deviceId: String,
        alarmIds: List<String>,
        dateTime: Long,
        callBack: (Boolean) -> Unit
    ) {
        // Any null link in this chain leaves http null.
        val http = GwCompoMediator.getInstance()
            .getCompoApi(AccountMgrApi::class.java)
                ?.accountMgr
                ?.httpService
            ?.deleteEventsWithDeviceId(deviceId, alarmIds)
        // A fresh MainScope is created per call, so collection and callBack run on the main
        // dispatcher.
        MainScope().launch {
            // When http is null nothing is collected and callBack is never called; HttpAction
            // values other than Success and Fail are ignored.
            http?.collect {
                when (it) {
                    is HttpAction.Success -> {
                        // The cache is updated before callBack, so the caller sees the removal
                        // when it is told of success.
                        removeCacheEvent(deviceId, alarmIds, dateTime, true)
                        callBack(true)
                    }

                    is HttpAction.Fail -> {
                        callBack(false)
                    }
                    else -> {}
                }
            }
        }
    }

    /** This service has no search hot keys: the flow ends without a list (a callbackFlow without awaitClose throws). */
    override fun querySearchHotKey(deviceId: String, startTime: Long): Flow<List<String>> {
        return emptyFlow()
    }

    override fun iisSearchAlarm(
        deviceId: String,
        searchKey: String,
        startTime: Long
    ): Flow<List<EventItem>> {
        // Arguments are passed to the producer in the order startTime, deviceId, searchKey.
        return callbackFlow { this.iisSearchAlarm(startTime, deviceId, searchKey) }
    }

    override fun getPlayUrl(
        deviceId: String,
        startTime: Long,
        endTime: Long,
        alarmId: String
    ): Flow<String> {
        // Only the producer decides which URL is sent for the given time range and alarmId.
        return callbackFlow { producePlayUrl(deviceId, startTime, endTime, alarmId) }
    }

    override fun getBirdDetail(deviceId: String, alarmId: String): Flow<BirdIdentify?> {
        // The flow's value type is nullable, so a null BirdIdentify is a possible result.
        return callbackFlow { birdDetailProducer(deviceId, alarmId) }
    }
}
