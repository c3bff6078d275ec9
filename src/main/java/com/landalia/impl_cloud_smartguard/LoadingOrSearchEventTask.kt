/*
 * Loads or searches a device's guard events for the day that contains startTime, and hands the
 * results to LoadingOrSearchEventCollector. It first reads the device's load status and turns any
 * status other than NORMAL into a bottom status, which is shown instead of events. With a search
 * key, it starts a countdown job and shares it through a Ref so the collector can cancel it, then
 * queries by key. Without a search key, it shows the loading state and pages on from the last
 * loaded alarm id.
 */
package com.landalia.impl_cloud_smartguard

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.alarm_adapter.entity.EventInfo
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.impl_cloud_smartguard.smart_service.GuardServiceFactory
import com.landalia.impl_cloud_smartguard.widget.BottomStatusLayout.EventStatus
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class LoadingOrSearchEventTask(
    private val deviceId: String,
    private val vm: SmartGuardVM,
    private val loadMore: Boolean,
    private val searchKey: String?,
    private val startTime: Long
) {

     suspend fun CoroutineScope.run() {
        val deviceLoadStatus =
            GuardServiceFactory.getDeviceLoadStatus(deviceId).first()
        if (deviceLoadStatus != GuardServiceFactory.LoadStatus.NORMAL) {
            RaltaraLogUtils.i(
                "SmartGuardVM",
                "queryDevGuardEvents loadStatus error deviceId: $deviceId, " +
                        "deviceLoadStatus = $deviceLoadStatus"
            )
            // The events are cleared so the posted status takes their place.
            vm._eventList.value = null
            val status = when (deviceLoadStatus) {
                GuardServiceFactory.LoadStatus.REGION_NOT_SUPPORT_VAS -> EventStatus.RegionNotSupportVas
                GuardServiceFactory.LoadStatus.TO_OPEN_GUARD -> EventStatus.OpenGuard
                else -> {
                    // Every other status that is not NORMAL falls back to OpenCloud.
                    EventStatus.OpenCloud
                }
            }
            vm._eventStatus.postValue(status)
            return
        }
        val eventItemList = vm._eventList.value
        val list = (eventItemList ?: emptyList()).filterIsInstance<EventInfo>()
        // This is the paging cursor. A fresh load passes an empty id; loadMore passes the alarmId
        // of the last loaded EventInfo, or an empty id when no EventInfo is loaded.
        val alarmId = if (!loadMore) "" else list.lastOrNull()
            ?.alarmId ?: ""
        val searchTimeOutJob = Ref.ObjectRef<Job?>()
        vm._querySearchHttpEvent.postValue(false)
        val flow = if (!searchKey.isNullOrEmpty()) {
            // The countdown is launched in the caller's scope, so it runs alongside the collection
            // below.
            searchTimeOutJob.element = launch {
                SearchCountdownTask(vm).run()
            }
            //区分搜索类型加载事件数据
            GuardServiceFactory.querySearchAlarm(
                deviceId,
                searchKey,
                GwTimeUtils.getTodayStart(startTime)
            )
        } else {
            vm._eventStatus.value = EventStatus.EventLoading
            //加载事件基本信息
            GuardServiceFactory.loadGuardEvents(
                deviceId,
                GwTimeUtils.getTodayStart(startTime),
                alarmId
            )
        }
        flow.collect(
            LoadingOrSearchEventCollector(
                vm,
                deviceId,
                searchTimeOutJob
            )
        )
    }
}
