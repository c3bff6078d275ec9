/*
 * Collects a flow of HTTP actions and passes onResult a list of hot search keys for each success.
 * A failure gives an empty list, and any other action kind is ignored. So onResult runs once for
 * every success or failure emitted.
 */
package com.landalia.smart_guard

import com.google.gson.JsonObject
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_cloud_smartguard.entity.SearchHotKeyResult
import com.landalia.lib_json_kit.GsonKit
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import kotlinx.coroutines.flow.FlowCollector

class HotSearchKeyCollector(private val onResult: (List<String>) -> Unit) :
    FlowCollector<HttpAction<JsonObject>> {

    override suspend fun emit(value: HttpAction<JsonObject>) {
        when (value) {
            is HttpAction.Success -> {
                val result = GsonKit.jsonToEntity(
                    value.data.toString(),
                    SearchHotKeyResult::class.java
                )

                // A null parse result, null result or null hotKeyList each give an empty list
                // instead of null.
                val keyList = result?.result?.hotKeyList ?: arrayListOf()
                onResult.invoke(keyList)
                RaltaraLogUtils.i("KeyBoardViewModel", "queryHotSearchKey success:${value.data}")
            }

            is HttpAction.Fail -> {
                onResult.invoke(arrayListOf())
            }

            else -> {}
        }
    }

}
