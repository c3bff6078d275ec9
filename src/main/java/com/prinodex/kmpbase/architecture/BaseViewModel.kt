package com.prinodex.kmpbase.architecture

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * 多平台 BaseViewModel
 * 
 * 使用 CoroutineScope 实现跨平台协程管理，与 Android ViewModel 的 viewModelScope 对应
 */
open class BaseViewModel {
    /**
     * SupervisorJob keeps one failed coroutine from cancelling the others.
     */
    val viewModelScope = CoroutineScope(
        SupervisorJob() + Dispatchers.Default
    )
    
    /**
     * 清理资源，取消所有协程
     */
    fun clear() {
        // A cancelled scope cannot launch new work, so clear is final.
        viewModelScope.cancel()
    }
}
