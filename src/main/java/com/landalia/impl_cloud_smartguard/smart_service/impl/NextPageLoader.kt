/*
 * Turns one successful page response into the merged event list for a cache key. It parses the
 * JSON, converts the alarms, appends the cached events, deduplicates them and stores the result in
 * eventListMap. If alarm ids and size show nothing new, it cancels silently. Otherwise it passes
 * the list, the new cursor and the paging flags to sendNextPageOrEnd on the main dispatcher.
 */
package com.landalia.impl_cloud_smartguard.smart_service.impl

import com.google.gson.JsonObject
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.lib_json_kit.GsonKit
import com.landalia.t_saas.bean.http.IotEventInfo
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import event.EventItem

/**
 * 构建下一页事件数据并发送
 */
internal suspend fun CoroutineScope.buildNextPageEvents(
    httpAction: HttpAction<JsonObject>,
    cacheKey: String,
    deviceId: String,
    localEventList: List<EventItem>,
    isFirstLoad: Ref.BooleanRef,
    producer: kotlinx.coroutines.channels.ProducerScope<List<EventItem>>,
    currentLastAlarmId: String?,
    startTime: Long,
    scope: CoroutineScope
) {
    // httpAction must be HttpAction.Success or the cast throws; the raw JSON is logged after
    // parsing.
    val iotEventInfo = (httpAction as HttpAction.Success<JsonObject>)
        .data.run {
            GsonKit.jsonToEntity(this?.toString(), IotEventInfo::class.java).also {
                RaltaraLogUtils.longLog(
                    "VDevGuardServiceImpl", "loadGuardEvents() iotEventInfo=${this?.toString()}"
                )
            }
        }

    val alarmInfoList = iotEventInfo?.info?.alarmInfoList.orEmpty()
    // Paging ends when the page has no alarms or the server sets pageEnd; a missing info counts as
    // an empty page.
    val loadEnd = alarmInfoList.isEmpty() || iotEventInfo?.info?.pageEnd == true

    var nextLastAlarmId: String? = null
    if (alarmInfoList.isNotEmpty()) {
        // The last alarm id becomes the cursor for the next request and stays null on an empty
        // page.
        nextLastAlarmId = alarmInfoList[alarmInfoList.lastIndex].alarmId
    }
    val newList = alarmInfoList.run {
        iotEventInfo?.info?.alarmInfoList?.let {
            VDevGuardServiceImpl.serverInfoToEventInfo(
                deviceId, it, loadEnd
            ) as MutableList<EventItem>?
        } ?: ArrayList()
    }

    val localList = VDevGuardServiceImpl.eventListMap[cacheKey] ?: ArrayList()

    // Server items go before the cached ones, then the combined list is deduplicated for deviceId.
    newList.addAll(localList)
    var newListWithLoadEnd = VDevGuardServiceImpl.deduplicateMixedListInPlace(deviceId, newList)

    val originalAlarmIdList = localList.filterIsInstance<EventInfo>().map { it.alarmId }
    val currentAlarmIdList = newListWithLoadEnd.filterIsInstance<EventInfo>().map { it.alarmId }

    if (loadEnd) {	// 已经加载完成
        // After paging ends, any EventInfo still marked unfinished causes every EventInfo to be
        // copied with loadEnd true before caching.
        val hasLoadNotEndList = newListWithLoadEnd.find { it is EventInfo && !it.loadEnd } != null
        if (hasLoadNotEndList) {	// 已经完成加载，缓存未更新
            RaltaraLogUtils.i("VDevGuardServiceImpl", "load end, but cache not update load end status")
            newListWithLoadEnd = newListWithLoadEnd.map {
                if (it is EventInfo) it.copy(loadEnd = true) else it
            }.toMutableList()
        }
    }
    VDevGuardServiceImpl.eventListMap[cacheKey] = newListWithLoadEnd.toMutableList()

    // Nothing is new when the cache had alarms, the ids match in order and the merged size equals
    // localEventList. For example, cached a,b plus a page repeating a,b stays a,b, so the scope is
    // cancelled without sending.
    val sameAlarmList = (originalAlarmIdList.isNotEmpty() && originalAlarmIdList == currentAlarmIdList && (localEventList.size == newListWithLoadEnd.size))

    if (sameAlarmList) {
        RaltaraLogUtils.i("VDevGuardServiceImpl", "same alarmInfo, do not send cancel flow")
        scope.cancel()
    } else {
        // The list and cursor get fresh Refs, and the withContext block's own scope is passed, so
        // cancels inside act on it.
        withContext(Dispatchers.Main) {
            sendNextPageOrEnd(
                loadEnd,
                isFirstLoad,
                producer,
                Ref.ObjectRef<List<EventItem>>().apply { element = newListWithLoadEnd },
                currentLastAlarmId,
                Ref.ObjectRef<String?>().apply { element = nextLastAlarmId },
                startTime,
                deviceId,
                localEventList,
                cacheKey,
                this@withContext
            )
        }
    }
}
