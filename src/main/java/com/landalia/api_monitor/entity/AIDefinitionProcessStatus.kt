/*
 * Sealed set of three states: two singletons, plus Gone carrying a flag, so when-expressions over
 * it can be exhaustive.
 */
package com.landalia.api_monitor.entity

sealed interface AIDefinitionProcessStatus {
    data object PlaySuccess : AIDefinitionProcessStatus      // 视频播放成功
    data object PlayLoading : AIDefinitionProcessStatus      // 视频播放加载中
    data class Gone(val gone: Boolean) : AIDefinitionProcessStatus
}
