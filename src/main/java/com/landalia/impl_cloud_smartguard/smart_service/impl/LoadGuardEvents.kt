/*
 * Streams guard events into a channel. loadGuardEvents first sends the cached events. It then
 * either stops or works out where to resume, launches loadNextPage and keeps the producer open
 * until the channel closes. loadNextPage fetches events from the start time to the end of that day
 * and hands each successful response to buildNextPageEvents on the default dispatcher. On failure,
 * or when no account service is available, it sends the cached list and cancels the producer. The
 * isFirstLoad and loadStartTime refs are mutable holders shared along this call path.
 */
package com.landalia.impl_cloud_smartguard.smart_service.impl

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.base_gw_utils.num.strToLong
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import kotlin.jvm.internal.Ref
import kotlin.ranges.coerceAtLeast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import event.EventItem

internal suspend fun ProducerScope<List<EventItem>>.loadGuardEvents(
    lastAlarmId: String?,
    localEventList: List<EventItem>,
    startTime: Long,
    loadStartTime: Ref.LongRef,
    deviceId: String,
    cacheKey: String?,
) {
    // True when there is no lastAlarmId; held in a BooleanRef so later calls can read and change
    // the same flag.
    val isFirstLoad = Ref.BooleanRef().apply { element = lastAlarmId.isNullOrEmpty() }

    // A cached EventInfo marked loadEnd means the cache already covers a finished load, so it is
    // sent at once.
    val hasEndLoading = localEventList.any {
        it is EventInfo && it.loadEnd == true
    }

    if (hasEndLoading) {
        trySend(localEventList)

        // For a day other than today the cache is final, so the producer is cancelled and no
        // request is made.
        if (!GwTimeUtils.isToday(startTime)) {
            RaltaraLogUtils.i("VDevGuardServiceImpl", "loadGuardEvents() isNotToday $startTime")
            cancel()
            return
        }

        // Resume from at most one hour before the newest cached event, but not before today
        localEventList.filterIsInstance<EventInfo>().firstOrNull()?.endTime?.let {
            // endTime is in seconds. Example: an event ending at 00:30 gives 23:30 of the day
            // before, which is raised to that day's start, while one ending at 14:00 gives 13:00.
            val endTimeMills = it * 1000L
            loadStartTime.element = GwTimeUtils.getTodayStart(endTimeMills).coerceAtLeast(endTimeMills - 1 * 60 * 60 * 1000)
        }
    }

    // The job runs in a new MainScope, so it is not a child of the producer's scope.
    MainScope().launch {
        loadNextPage(
            deviceId = deviceId,
            scope = this@loadGuardEvents,
            localEventList = localEventList,
            cacheKey = cacheKey,
            isFirstLoad = isFirstLoad,
            currentLastAlarmId = lastAlarmId,
            currentStartTime = loadStartTime.element
        )
    }

    // Suspends until the channel is closed or cancelled, so results sent later by loadNextPage can
    // still be delivered.
    awaitClose {
        cancel()
    }
}

/**
 * 加载下一页哨兵事件
 */
internal suspend fun loadNextPage(
    deviceId: String,
    scope: ProducerScope<List<EventItem>>,
    localEventList: List<EventItem>,
    cacheKey: String?,
    isFirstLoad: Ref.BooleanRef,
    currentLastAlarmId: String?,
    currentStartTime: Long,
) {
    // Times are sent in seconds, from currentStartTime up to the end of its day; if the account
    // component or its http service is null, the run block below handles it.
    GwCompoMediator.getInstance().getCompoApi(AccountMgrApi::class.java)?.accountMgr?.httpService
        ?.getAIEventList(
            deviceId.strToLong(),
            currentStartTime / 1000,
            GwTimeUtils.getTodayEnd(currentStartTime) / 1000,
            50,
            currentLastAlarmId,
            null,
            null
        )?.collect { action ->
            when (action) {
                is HttpAction.Success -> {
                    // Response handling is moved off the main thread; the collect itself runs in
                    // the MainScope context it was launched from.
                    withContext(Dispatchers.Default) {
                        buildNextPageEvents(
                            httpAction = action,
                            cacheKey = cacheKey ?: "",
                            deviceId = deviceId,
                            localEventList = localEventList,
                            isFirstLoad = isFirstLoad,
                            producer = scope,
                            currentLastAlarmId = currentLastAlarmId,
                            startTime = currentStartTime,
                            scope = scope
                        )
                    }
                }

                is HttpAction.Fail -> {
                    // Even on a failed request the cached events are delivered before the channel
                    // is cancelled.
                    scope.trySend(localEventList)
                    scope.cancel()
                }

                else -> {}
            }
        } ?: run {
        scope.trySend(localEventList)
        scope.cancel()
    }
}
