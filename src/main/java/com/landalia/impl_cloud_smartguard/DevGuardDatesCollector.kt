/*
 * Flags which days in the view model's daily list have guard data and reposts that same mutated
 * list; nothing happens while the list is null.
 */
package com.landalia.impl_cloud_smartguard

import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.widget_common.date_recycle.DateBean
import kotlinx.coroutines.flow.FlowCollector

class DevGuardDatesCollector(
    private val vm: SmartGuardVM
) : FlowCollector<List<Long>> {

    override suspend fun emit(value: List<Long>) {
        val list = vm._dailyData.value
        if (list != null) {
            // A day is flagged when any received timestamp falls on its date, so an empty input
            // clears every flag.
            list.forEach { dataBean: DateBean ->
                dataBean.signHaveData = value.any { time ->
                    GwTimeUtils.getDateByCurrentTime(dataBean.time) ==
                        GwTimeUtils.getDateByCurrentTime(time)
                }
            }
            vm._dailyData.postValue(list)
        }
    }
}
