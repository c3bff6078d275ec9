package com.prinodex.kmpbase.platform

import com.prinodex.kmpbase.platform.entity.PlatformContext
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * PlatformContext 单例管理器
 * 用于设置全局的 PlatformContext，供 Platform 层使用
 */
object PlatformContextManager {
    /**
     * Non-null once initialize() has run. isInitialized() and getPlatformContext() read this
     * field, not the flow.
     */
    private var _platformContext: PlatformContext? = null

    // StateFlow 用于通知 PlatformContext 已就绪
    internal val _platformContextStateFlow = MutableStateFlow<PlatformContext?>(null)

    /**
     * 获取全局 PlatformContext
     * @throws IllegalStateException 如果 PlatformContext 尚未初始化
     */
    fun getPlatformContext(): PlatformContext {
        return _platformContext ?: error(
            "PlatformContext not initialized. Call initializePlatformContext() first."
        )
    }

    /**
     * 初始化 PlatformContext（仅由平台初始化函数调用）
     */
    internal fun initialize(context: PlatformContext) {
        // The field is set before the flow emits, so observers of the new value can already call
        // getPlatformContext().
        _platformContext = context
        // 通知上下文已就绪
        _platformContextStateFlow.value = context
    }

    /**
     * 检查是否已初始化
     */
    fun isInitialized(): Boolean = _platformContext != null
}
