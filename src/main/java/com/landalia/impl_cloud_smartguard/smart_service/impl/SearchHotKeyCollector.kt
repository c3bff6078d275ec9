/*
 * Handles each HTTP action from the hot-key search request. It sends exactly one list of strings
 * to the producer for a success or a failure, then cancels launchScope to stop the collection.
 * Other action types are ignored.
 */
package com.landalia.impl_cloud_smartguard.smart_service.impl

import com.google.gson.JsonObject
import com.landalia.api_cloud_smartguard.entity.SearchHotKeyResult
import com.landalia.impl_cloud_smartguard.mmkv.SmartGuardSPUtils
import com.landalia.lib_json_kit.GsonKit
import com.landalia.t_saas.bean.http.DisableStatus
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

internal class SearchHotKeyCollector<T>(
    private val deviceId: String,
    private val scope: ProducerScope<List<String>>,
    private val launchScope: CoroutineScope,
) : FlowCollector<HttpAction<JsonObject>> {
    override suspend fun emit(value: HttpAction<JsonObject>) {
        when (value) {
            is HttpAction.Success -> {
                // The JSON is parsed into SearchHotKeyResult; a null result or hotKeyList leads to
                // an empty list below.
                val searchHotKeyResult = GsonKit.jsonToEntity(value.data.toString(), SearchHotKeyResult::class.java)
                scope.trySend(
                    if (searchHotKeyResult?.result?.disable == DisableStatus.DISABLE.value) {
                        SmartGuardSPUtils.getInstance().getLocalSearchHotKey(deviceId)
                    } else {
                        searchHotKeyResult?.result?.hotKeyList ?: arrayListOf()
                    }
                )
                // Only launchScope is cancelled here; the producer scope is left as it is.
                launchScope.cancel()
            }
            is HttpAction.Fail -> {
                // A failed request sends an empty list, so the collector still receives a value.
                scope.trySend(arrayListOf())
                launchScope.cancel()
            }
            else -> {}
        }
    }
}
