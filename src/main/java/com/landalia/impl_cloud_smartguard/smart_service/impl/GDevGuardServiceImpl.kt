/*
 * Serves a device's cloud guard events to screens as Kotlin flows, backed by in-memory caches kept
 * on this singleton. getGuardDates fetches and caches, per device, the days that have events.
 * loadGuardEvents pages through one day's events 500 at a time, merges each page into a date-keyed
 * list, removes duplicates and regroups the entries under hourly EventTitle headers before
 * emitting. deleteGuardEvents and getPlayUrl call the server and pass their results back into that
 * cache, while openGuard changes a device setting. On its result paths each flow cancels its own
 * producer, so collectors see a few lists rather than an open stream.
 */
package com.landalia.impl_cloud_smartguard.smart_service.impl

import android.text.TextUtils
import app.http.HttpMethods
import app.http2.SubscriberCallback
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.alarm_adapter.entity.EventTitle
import com.landalia.api_cloud_smartguard.entity.BirdIdentify
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_monitor_playback.api.IDevVasAndCloudApi
import com.landalia.base_gw_utils.num.strToInt
import com.landalia.base_gw_utils.num.strToLong
import com.landalia.base_utils.network_utils.NetAddressUtils
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.base_utils.time.TimeZoneUtils
import com.landalia.g_saas.kits.GSetSettingInfoKits
import com.landalia.g_saas.listener.IGwRespMsgDataListener
import com.landalia.impl_cloud_smartguard.smart_service.api.IDevGuardService
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_utils.error_code_utils.HttpErrorToastUtils
import com.cydara.entity.CloudEventListResult
import com.cydara.entity.HttpResult
import com.cydara.entity.SmartDefencePlayableResult
import com.cydara.entity.VasBaseResult
import event.EventItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 守护相关工具类
 *
 */
object GDevGuardServiceImpl : IDevGuardService {
    private const val TAG = "GDevGuardServiceImpl"

    /**
     * Cached event lists. Each key is the device id with the day, formatted yyyy-MM-dd, appended
     * directly and no separator. Each list mixes EventTitle headers and EventInfo entries as built
     * by addEventTitle.
     */
    override val eventListMap = hashMapOf<String, MutableList<EventItem>>()

    override val birdDetailList = hashMapOf<String, BirdIdentify>()

    /**
     * Days with events, per device id. An entry is written only after a server reply, so a failed
     * fetch leaves no entry and the next call asks the server again.
     */
    private val eventDatesMap = hashMapOf<String, List<Long>>()


    /**
     * Emits one list of day timestamps, then closes. A cached list is sent at once. Otherwise a
     * server date is kept only if dateCanLoadEvent accepts it and the day has events, and the
     * result is cached even when it is empty. Errors emit an empty list that is not cached.
     */
    override fun getGuardDates(deviceId: String): Flow<List<Long>> {
        RaltaraLogUtils.i(TAG, "getGuardDates deviceId = $deviceId")
        return callbackFlow {
            val cacheDates = eventDatesMap[deviceId]
            if (cacheDates != null) {
                trySend(cacheDates)
                cancel()
            } else {
                HttpMethods.getInstance()
                    .getPlayableDates(TimeZoneUtils.getOffset(), deviceId, object : SubscriberCallback<VasBaseResult<List<SmartDefencePlayableResult>>> {
                        override fun onStart() {}

                        override fun onNext(result: VasBaseResult<List<SmartDefencePlayableResult>>?) {
                            val dates = arrayListOf<Long>()
                            result?.data?.forEach {
                                if (dateCanLoadEvent(deviceId, it.date) && it.isEventExist) {
                                    dates.add(it.date)
                                }
                            }
                            eventDatesMap[deviceId] = dates
                            trySend(dates)
                            cancel()
                        }

                        override fun onError(errorCode: String?, throwable: Throwable?) {
                            trySend(arrayListOf())
                            cancel()
                        }
                    })
            }
            // Keeps the producer suspended until a callback above cancels it. callbackFlow
            // requires awaitClose, or it fails when the block returns with the channel still open.
            awaitClose {
                cancel()
            }
        }
    }

    /**
     * True once any cached EventInfo for this device and day carries loadEnd, which every entry of
     * the day's final page gets. A day with no cached entry gives false.
     */
    override fun isLoadEnd(deviceId: String, dateTime: Long): Boolean {
        val mapKey = deviceId + GwTimeUtils.dateFormatTime(dateTime, "yyyy-MM-dd")
        return eventListMap[mapKey]?.any {
            it is EventInfo && it.loadEnd
        } == true
    }

    /**
     * Emits the day's events grouped under hour headers. lastAlarmId is the paging cursor, and an
     * empty or non-numeric value is sent as 0. A cached day that already reached its end is
     * emitted at once, then pages are still fetched and merged.
     */
    override fun loadGuardEvents(
        deviceId: String, startTime: Long, lastAlarmId: String
    ): Flow<List<EventItem>> {
        RaltaraLogUtils.i(TAG, "loadGuardEvents(deviceId=$deviceId, startTime=$startTime, lastAlarmId=$lastAlarmId)")
        val mapKey = deviceId + GwTimeUtils.dateFormatTime(startTime, "yyyy-MM-dd")
        // When the day is cached, this is the same list object stored in eventListMap. The addAll
        // below therefore appends to that entry until the store step replaces it.
        val localEventList = (eventListMap[mapKey] ?: arrayListOf()) as MutableList<EventItem>
        // For example, a page of 500 means more may follow, while a page of 499 or 0 marks the
        // last page.
        val maxPageSize = 500
        return callbackFlow {
            // Page results are processed on this main-thread scope, which is separate from the
            // flow's own scope.
            val scope = CoroutineScope(Dispatchers.Main + Job())
            // Lets the first page of a fresh load be shown before later pages arrive. A load that
            // starts from a non-empty cursor skips that early emission.
            var firstLoad = TextUtils.isEmpty(lastAlarmId)
            if (localEventList.isNotEmpty() && localEventList.any { it is EventInfo && it.loadEnd }) {
                trySend(localEventList)
            }
            // Requests one page covering the whole day. The millisecond startTime becomes seconds,
            // and the end is the day's end from GwTimeUtils.getTodayEnd. Each reply either fetches
            // the next page recursively, with the page's last alarm id as cursor, or emits and
            // closes.
            fun loadNextPage(scope: CoroutineScope, currentLastAlarmId: String) {
                val startTimeSecond = startTime / 1000
                val endTimeSecond = GwTimeUtils.getTodayEnd(startTime) / 1000
                HttpMethods.getInstance().getCloudEvents(
                    deviceId, startTimeSecond, endTimeSecond,
                    currentLastAlarmId.toLongOrNull() ?: 0, maxPageSize, object :
                        SubscriberCallback<VasBaseResult<CloudEventListResult>> {
                        override fun onNext(result: VasBaseResult<CloudEventListResult>?) {
                            scope.launch {
                                val serverList = result?.data?.list
                                val baseImgUrl = result?.data?.imgurlPrefix ?: ""
                                // A reply without a list ends as an error does: the list so
                                // far is sent and the flow closes.
                                if (serverList == null) {
                                    trySend(localEventList)
                                    this@callbackFlow.cancel()
                                    return@launch
                                }
                                RaltaraLogUtils.i(
                                    TAG,
                                    "loadNextPage serverList size = ${serverList.size} lastAlarm = ${serverList.lastOrNull()}"
                                )
                                // A page shorter than the page size is the last one
                                val loadEnd = !(serverList.isNotEmpty() && serverList.size >= maxPageSize)
                                // The cursor is read before the sort below, so the next request
                                // continues from the last item in the order the server returned,
                                // not the sorted order.
                                val lastAlarmId = serverList.lastOrNull()?.alarmId
                                if (serverList.size > 1) serverList.sortByDescending { it.alarmTime }
                                // The page arrives with its own headers. These are appended beside
                                // earlier headers, and only the EventInfo items survive the dedup
                                // step that follows.
                                localEventList.addAll(
                                    serverInfoToEventInfo(
                                        deviceId,
                                        baseImgUrl,
                                        serverList,
                                        loadEnd
                                    )
                                )

                                // Collapses entries sharing an id to the one with the latest
                                // endTime, then rebuilds headers. This keeps a re-fetched cached
                                // day or overlapping pages from doubling entries.
                                val handleMixedList = deduplicateMixedListInPlace(deviceId, localEventList)

                                val preEventList = eventListMap[mapKey]?.filterIsInstance<EventInfo>()?.map {
                                    it.alarmId
                                }
                                val currentEventList = handleMixedList.filterIsInstance<EventInfo>().map {
                                    it.alarmId
                                }
                                // If the rebuilt alarm ids equal the non-empty cached ones in the
                                // same order, the cache already holds this result. The flow then
                                // closes without sending.
                                if (preEventList?.isNotEmpty() == true && currentEventList == preEventList) {
                                    RaltaraLogUtils.i(TAG, "same alarmInfo, do not send cancel flow")
                                    this@callbackFlow.cancel()
                                } else {
                                    eventListMap[mapKey] = handleMixedList.toMutableList()
                                    if (!loadEnd) {
                                        if (firstLoad) {
                                            trySend(handleMixedList)
                                            firstLoad = false
                                        }
                                        // Recursion stops if the server returns the same cursor
                                        // again. In that case the list is sent and the flow stays
                                        // open until the collector stops.
                                        if (lastAlarmId != null && lastAlarmId != currentLastAlarmId) {
                                            loadNextPage(scope, lastAlarmId)
                                        } else {
                                            trySend(handleMixedList)
                                        }
                                    } else {
                                        // On the last page, the full merged list is sent and the
                                        // flow closes.
                                        trySend(handleMixedList)
                                        this@callbackFlow.cancel()
                                    }
                                }
                            }
                        }

                        override fun onStart() {}

                        // A failed page emits everything gathered so far, including earlier pages,
                        // then closes.
                        override fun onError(errorCode: String?, throwable: Throwable?) {
                            trySend(localEventList)
                            cancel()
                        }
                    }
                )
            }
            loadNextPage(scope, lastAlarmId)
            awaitClose {
                cancel()
                RaltaraLogUtils.i(TAG, "First loadGuardEvents flow closed")
            }
        }
    }

    /**
     * Deletes alarms on the server as one comma-joined id string, so ["7","8","9"] becomes
     * "7,8,9". Only an error_code of "0" counts as success and triggers removeCacheEvent for the
     * day given by dateTime. The callback receives the outcome either way.
     */
    override fun deleteGuardEvents(deviceId: String, alarmIds: List<String>, dateTime: Long, callBack: (Boolean) -> Unit) {
        RaltaraLogUtils.i(TAG, "deleteGuardEvents deviceId = $deviceId, alarmIds = $alarmIds")
        var alarmIdListStr = ""
        for (i in alarmIds.indices) {
            alarmIdListStr += alarmIds[i]
            if (i < alarmIds.size - 1) alarmIdListStr += ","
        }

        HttpMethods.getInstance().deleteAlarms(
            deviceId,
            alarmIdListStr,
            object : SubscriberCallback<HttpResult> {
                override fun onStart() {}

                override fun onNext(result: HttpResult?) {
                    val flag = "0" == result?.error_code
                    if (flag) {
                        removeCacheEvent(deviceId, alarmIds, dateTime, false)
                    }
                    callBack(flag)
                }

                override fun onError(errorCode: String?, throwable: Throwable?) {
                    callBack(false)
                }
            })
    }

    /**
     * Turns on image upload to the cloud for a device and emits true or false once. The device
     * must be known to the device-list component, or false is sent without any request. The device
     * password and its IP address converted to an int go with the settings call.
     */
    override fun openGuard(deviceId: String): Flow<Boolean> {
        return callbackFlow {
            val devListApi = GwCompoMediator.getInstance()
                .getCompoApi(IDevListApi::class.java)
            val contact = devListApi?.obtainDevInfoWithDevId(deviceId)
            if (devListApi == null || contact == null) {
                trySend(false)
                cancel()
                return@callbackFlow
            }
            GSetSettingInfoKits.setUploadImageCloud(
                deviceId, contact.contactPassword, true, 0, NetAddressUtils.ipToIntValue(contact.ipadressAddress),
                object : IGwRespMsgDataListener<Boolean> {
                    override fun onStart() {
                        super.onStart()
                    }

                    override fun onError(errorCode: Int, errorMsg: String?) {
                        RaltaraLogUtils.e(TAG, "errorCode:$errorCode,errorMsg:$errorMsg")
                        HttpErrorToastUtils.showErrorToast(errorCode.toString())
                        trySend(false)
                        cancel()
                        updateCloudEventStatus(deviceId)
                    }

                    override fun onSuccess(msgData: Boolean) {
                        RaltaraLogUtils.i(TAG, "setUploadImageCloud open success:$msgData")
                        // The local config copy and the device list are marked with 1 only after
                        // the device reports success.
                        contact.contactConfig?.let {
                            it.uploadImageCloud = 1
                            GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                                ?.refreshUploadImageCloud(contact.contactId, 1)
                        }
                        trySend(true)
                        cancel()
                        updateCloudEventStatus(deviceId)
                    }
                }
            )
            awaitClose {
                cancel()
            }
        }
    }

    // 刷新设备配置
    private fun updateCloudEventStatus(deviceId: String) {
        // Waits 2 seconds, then asks the device-list component to reload this device's settings.
        // openGuard calls it after both success and failure, so the list reflects the device's
        // reported state.
        MainScope().launch {
            delay(2000)
            GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                ?.loadDeviceSettings(deviceId, null)
        }
    }

    /**
     * Drops repeated alarmIds, keeping the first, and sorts by startTime newest first. It then
     * groups by eventTitleTime in that order, and each group becomes an EventTitle with childSize
     * set to its count, followed by its events. For example, three events in the 10:00 hour and
     * one in 09:00 yield header(3), three events, header(1), one event.
     */
    private fun addEventTitle(deviceId: String, eventInfoList: MutableList<EventInfo>): MutableList<EventItem> {
        val newList = mutableListOf<EventItem>()
        // A linked map keeps groups in first-seen order, which after the sort means newest hour
        // first.
        val eventTitleMap = linkedMapOf<String, MutableList<EventInfo>>()
        val mutList =  eventInfoList.distinctBy { eventInfo ->
            eventInfo.alarmId
        }
        val sortedEventList = mutList.sortedByDescending {
            it.startTime
        }
        for (event in sortedEventList) {
            val key = event.eventTitleTime
            if (!eventTitleMap.containsKey(key)) {
                eventTitleMap[key] = arrayListOf()
            }
            eventTitleMap[key]?.add(event)
        }
        for ((key, value) in eventTitleMap) {
            if (value.isNotEmpty()) {
                EventTitle().apply {
                    this.deviceId = deviceId
                    this.title = key
                    this.childSize = value.size
                    this.showArrow = true
                    this.showYMD = false
                    newList.add(this)
                }
                newList.addAll(value)
            }
        }
        return newList
    }

    /**
     * Builds a new list and only reads mixedList. Headers are dropped and events are grouped by
     * id. Each group keeps its entry with the largest endTime, the earliest such entry on ties,
     * and addEventTitle then regroups the result.
     */
    private fun deduplicateMixedListInPlace(deviceId: String, mixedList: List<EventItem>): List<EventItem> {
        val eventOnly = mixedList.mapNotNull {
            it as? EventInfo
        }
        val eventGroups: Map<Int, List<EventInfo>> = eventOnly.groupBy { it.id }

        val duplicatedEvents = eventGroups.values.map { group ->
            group.maxByOrNull { it.endTime } ?: group.first()
        }
        return addEventTitle(deviceId, duplicatedEvents.toMutableList())
    }


    /**
     * Converts one server page to EventInfo on the IO dispatcher and groups it under hour headers.
     * An empty page gives an empty list, and every item carries the page's loadEnd flag.
     */
    private suspend fun serverInfoToEventInfo(deviceId:
        String, imgUrlPrefix: String?,
        sourceData: MutableList<CloudEventListResult.ListBean>,
        loadEnd: Boolean
    ): MutableList<EventItem> {
        return withContext(Dispatchers.IO) {
            val newList = mutableListOf<EventItem>()
            val newEventList = ArrayList(sourceData)
            if (newEventList.isNotEmpty()) {
                val eventInfoList = newEventList.map { value ->
                    transAlarmToEventInfo(deviceId, imgUrlPrefix, value, loadEnd)
                }.toMutableList()
                eventInfoList.sortedByDescending { it.startTime }
                newList.addAll(
                    addEventTitle(
                        deviceId,
                        eventInfoList
                    )
                )
            }
            newList
        }
    }

    /**
     * Times arrive as second-valued strings parsed with strToLong. eventTitleTime is the start
     * time in milliseconds formatted to the hour plus ":00", so a 14:37 start ends in "14:00". The
     * event type is translated by the cloud component, falling back to 2 when the component or its
     * answer is missing. A fileType of "1" marks a video.
     */
    private fun transAlarmToEventInfo(
        deviceId: String,
        imgUrlPrefix: String?, value: CloudEventListResult.ListBean,
        loadEnd: Boolean
    ): EventInfo {
        return EventInfo().also {
            it.deviceId = deviceId
            it.imgUrl = imgUrlPrefix + value.imgurlSuffix
            it.startTime = value.startTime.strToLong()
            it.endTime = value.endTime.strToLong()
            it.alarmId = value.alarmId
            it.id = value.id.strToInt()
            it.alarmTypes.add(
                (GwCompoMediator.getInstance().getCompoApi(IDevVasAndCloudApi::class.java)
                    ?.getGDevEventType(value.eventType.toInt()) ?: 2))
            it.eventTitleTime = (GwTimeUtils.dateFormatTime(
                value.startTime.strToLong() * 1000,
                "yyyy-MM-dd HH"
            ) + ":00")
            it.duration = value.duration
            it.isVideo = "1" == value.fileType
            it.loadEnd = loadEnd
        }
    }

    /**
     * Emits one playback address for alarmId, then closes. The cache search covers every device
     * and day, and the first event with that alarmId and a non-empty playUrl wins. A server answer
     * is written onto every cached event with that alarmId, and a missing address or an error
     * emits "".
     */
    override fun getPlayUrl(
        deviceId: String, startTime: Long, endTime: Long, alarmId: String
    ): Flow<String> {
        return callbackFlow {
            // 优先从本地缓存获取
            for ((_, eventItems) in eventListMap) {
                val eventItem = eventItems.filterIsInstance<EventInfo>().find { it.alarmId == alarmId }
                val playUrl = eventItem?.playUrl
                if (!playUrl.isNullOrEmpty()) {
                    trySend(playUrl)
                    cancel()
                    return@callbackFlow
                }
            }

            // 本地缓存没有则请求服务器
            HttpMethods.getInstance().getPlayUrl(deviceId, alarmId, TimeZoneUtils.getOffset(), object : SubscriberCallback<VasBaseResult<String>> {
                override fun onStart() {}

                override fun onNext(result: VasBaseResult<String>?) {
                    RaltaraLogUtils.i(TAG, "getGDevicePlayUrl playUrl:$result")
                    val playUrl = result?.data
                    if (playUrl != null) {
                        // 更新本地缓存
                        for ((_, eventItems) in eventListMap) {
                            val eventItem = eventItems.filterIsInstance<EventInfo>().find { it.alarmId == alarmId }
                            eventItem?.playUrl = playUrl
                        }
                        trySend(playUrl)
                        cancel()
                        return
                    }
                    // A reply without an address ends as an error does: "" is emitted and the
                    // flow closes.
                    trySend("")
                    cancel()
                }

                override fun onError(errorCode: String?, throwable: Throwable?) {
                    RaltaraLogUtils.i(TAG, "getGDevicePlayUrl onError:${errorCode},${throwable?.message}")
                    trySend("")
                    cancel()
                }
            })
            awaitClose {
                cancel()
            }
        }
    }

}
