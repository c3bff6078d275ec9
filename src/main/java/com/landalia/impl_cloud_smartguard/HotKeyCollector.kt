package com.landalia.impl_cloud_smartguard

import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import kotlinx.coroutines.flow.FlowCollector

// 定义 HotKeyCollector 类
class HotKeyCollector(
    // 持有 vm（视图模型）的引用
    private val vm: SmartGuardVM
) : FlowCollector<List<String>> {

    // 定义 emit 方法，用于处理收到的热键列表
    override suspend fun emit(value: List<String>) {
        // 向 _hotKeyList 发布收到的热键列表
        vm._hotKeyList.postValue(HttpAction.Success(value))
    }

}
