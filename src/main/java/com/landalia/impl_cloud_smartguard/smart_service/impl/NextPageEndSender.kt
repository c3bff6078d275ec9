/*
 * Decides what follows a merged page of guard events. While paging is unfinished, it sends the
 * list on first load and then either stops because the cursor did not move or calls loadNextPage
 * from nextLastAlarmId. Once paging ends, it checks the list against the cached dates of the
 * device. Results go out through producer.trySend, and scope.cancel ends the work.
 */
package com.landalia.impl_cloud_smartguard.smart_service.impl

import com.raltara.loglibs.RaltaraLogUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import event.EventItem

/**
 * 下一页加载结束后的数据发送处理
 */
internal suspend fun CoroutineScope.sendNextPageOrEnd(
    loadEnd: Boolean,
    isFirstLoad: Ref.BooleanRef,
    producer: ProducerScope<List<EventItem>>,
    deduplicateList: Ref.ObjectRef<List<EventItem>>,
    currentLastAlarmId: String?,
    nextLastAlarmId: Ref.ObjectRef<String?>,
    startTime: Long,
    deviceId: String,
    localEventList: List<EventItem>,
    cacheKey: String,
    scope: CoroutineScope
) {
    if (!loadEnd) {
        // isFirstLoad is shared through a Ref, so only the first unfinished page sends early and
        // later pages skip this.
        if (isFirstLoad.element) {
            //没加载完成，先发送当前数据
            producer.trySend(deduplicateList.element)
            isFirstLoad.element = false
        }

        // The cursor from the new page equals the one used for the request, so paging cannot
        // advance; the list is sent and the scope is cancelled.
        if (currentLastAlarmId == nextLastAlarmId.element) {
            // 说明分页【下一页数据】没有获取到
            producer.trySend(deduplicateList.element)
            scope.cancel()
        } else {
            nextLastAlarmId.element?.let {
                loadNextPage(deviceId, producer, localEventList, cacheKey, isFirstLoad, it, startTime)
            }
        }

    } else {
        RaltaraLogUtils.i("VDevGuardServiceImpl", "loadGuardEvents() load end send last data")
        val timeList = VDevGuardServiceImpl.eventDatesMap[deviceId]
        //本地日期列表中是否包含当前日期
        val hasChanged = timeList?.any {
            VDevGuardServiceImpl.isDateSame(it, startTime)
        } ?: false

        // It cancels only when the list and the dates agree. An empty list with no matching date,
        // or data with a matching date, both end here. Data without a matching date, or a matching
        // date with no data, forces a refetch.
        val shouldCancel = when {
            // 当前日期无数据 && 本地日期列表不含该日期，无需重新拉取日期列表
            deduplicateList.element.isEmpty() && !hasChanged -> true
            // 当前日期有数据 && 本地日期列表包含该日期，也无需重新拉取
            deduplicateList.element.isNotEmpty() && hasChanged -> true
            // 其他情况都需要重新拉取日期列表
            else -> false
        }

        if (shouldCancel) {
            producer.trySend(deduplicateList.element)
            scope.cancel()
        } else {
            //需要强制拉取日期列表
            val taskFlow = VDevGuardServiceImpl.loadDatesFromServer(deviceId)
            // Each emitted date list goes to emitNextPage with a mutable copy of the cached dates,
            // and emitNextPage finishes the sending.
            taskFlow.collect(
                object : FlowCollector<List<Long>> {
                    override suspend fun emit(value: List<Long>) {
                        emitNextPage(
                            value, deduplicateList, hasChanged, timeList?.toMutableList(),
                            producer, scope, deviceId, startTime
                        )
                    }
                }
            )
        }
    }
}
