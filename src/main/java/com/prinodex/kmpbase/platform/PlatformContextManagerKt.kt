@file:JvmName("PlatformContextManagerKt")

package com.prinodex.kmpbase.platform

import com.prinodex.kmpbase.platform.entity.PlatformContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull

/**
 * 只读的 StateFlow，用于观察 PlatformContext 的状态变化
 */
val platformContextFlow: StateFlow<PlatformContext?> = PlatformContextManager._platformContextStateFlow.asStateFlow()

/**
 * 便捷方法：获取 PlatformContext（抛异常版本）
 * 仅当确保 PlatformContext 已初始化时使用
 */
fun getPlatformContext(): PlatformContext {
    // Throws IllegalStateException until initializePlatformContext() has run; check
    // isInitialized() or observe platformContextFlow otherwise.
    return PlatformContextManager.getPlatformContext()
}

/**
 * 获取 PlatformContext 的响应式 Flow 实例
 *
 * 基于 [platformContextFlow]，仅发射非 null 值；尚未初始化时会等待直到初始化完成
 */
@Suppress("UNCHECKED_CAST")
val platformContextReadyFlow: Flow<PlatformContext> =
    PlatformContextManager._platformContextStateFlow.filterNotNull()
