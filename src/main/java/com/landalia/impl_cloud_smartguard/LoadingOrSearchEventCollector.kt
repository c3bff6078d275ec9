/*
 * Handles each event list from a load or search query. It marks the query done, refreshes the
 * guard dates, stops the search countdown and publishes the list.
 */
package com.landalia.impl_cloud_smartguard

import com.raltara.loglibs.RaltaraLogUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import event.EventItem

// 事件列表收集器
class LoadingOrSearchEventCollector(
    private val vm: SmartGuardVM,
    private val deviceId: String,
    private val searchTimeOutJob: Ref.ObjectRef<Job?>
) : FlowCollector<List<EventItem>> {

    // 定义一个挂起函数 emit，它用于处理输入值 `value`
    // 这个函数是 FlowCollector 接口的实现部分，用于收集数据流中的每个元素
    override suspend fun emit(value: List<EventItem>) {
        vm._querySearchHttpEvent.postValue(true)
        vm.queryDevGuardDates(deviceId)
        val msgValue = "loadingOrSearchEvent sever load success, " +
                "eventList size: ${value.size}, \n" +
                " data: $value"
        RaltaraLogUtils.longLog("SmartGuardVM", msgValue)
        // The list is cleared at once, and the new list is only posted afterwards.
        vm._eventList.value = null
        // The countdown job is shared with the task through a Ref. It is null for plain loads, so
        // only searches have a countdown to stop here.
        searchTimeOutJob.element?.cancel()
        vm._eventList.postValue(value)
    }
}
