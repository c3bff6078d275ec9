package com.landalia.smart_guard

import com.google.gson.JsonObject
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.cancellable

/**
 * A null flow collects nothing. cancellable() stops collection between emissions once the caller
 * is cancelled.
 */
suspend fun searchEventListCollect(
    actionFlow: Flow<HttpAction<JsonObject>>?,
    model: KeyBoardViewModel,
    deviceId: String
) {
    // 初始化 FlowCollector 用于处理请求的响应逻辑
    // 将 collector 关联到对应的 action flow
    // 使用 collect 方法订阅流数据
    actionFlow
        ?.cancellable()
        ?.collect(SearchEventCollector(model, deviceId))
}
