/*
 * Posts a search-loading status that counts down in seconds from 20, one step per second, unless
 * its job is cancelled first.
 */
package com.landalia.impl_cloud_smartguard

import com.landalia.impl_cloud_smartguard.widget.BottomStatusLayout.EventStatus
import kotlinx.coroutines.delay
import kotlin.time.DurationUnit
import kotlin.time.toDuration

// 用于处理搜索倒计时的类
class SearchCountdownTask(private val vm: SmartGuardVM) {

    suspend fun run() {
        // The range is inclusive, so there are 21 posts; the last one shows 0 seconds.
        for (count in 20 downTo 0) {
            vm._eventStatus.postValue(
                //将搜索加载状态发送到 UI 层进行更新
                EventStatus.SearchLoading(
                    (count).toDuration(DurationUnit.SECONDS)
                )
            )
            //每秒更新一次
            delay(1000)
        }
    }

}
