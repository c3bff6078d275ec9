/*
 * Suspends while the flow is collected into a HotSearchKeyCollector; a null flow returns at once
 * and never calls onResult.
 */
package com.landalia.smart_guard

import com.google.gson.JsonObject
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import kotlinx.coroutines.flow.Flow

internal suspend fun HotSearchKeyCoroutine(
    httpActionFlow: Flow<HttpAction<JsonObject>>?, onResult: (List<String>) -> Unit
) {
    httpActionFlow?.collect(HotSearchKeyCollector(onResult))
}
