/*
 * Collects the HTTP results of an event search and publishes them to the view model as a SEARCH
 * list. Loading is ignored. A failure clears model.searchList and posts an empty list. A success
 * parses the JSON into IotEventInfo, stores its alarm list as searchList, then converts and posts
 * it through postSearchEventList.
 */
package com.landalia.smart_guard

import com.google.gson.JsonObject
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.lib_json_kit.GsonKit
import com.landalia.t_saas.bean.http.IotEventInfo
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

class SearchEventCollector(private val model: KeyBoardViewModel, private val deviceId: String) :
    FlowCollector<HttpAction<JsonObject>> {
    override suspend fun emit(value: HttpAction<JsonObject>) {
        handleAction(value)
    }

    // 处理事件列表查询逻辑
    private fun handleAction(action: HttpAction<JsonObject>) {
        when (action) {
            is HttpAction.Loading -> {}

            is HttpAction.Fail -> {
                model.searchList = null
                model.recordListEvent.postValue(
                    KeyBoardViewModel.QueryEventList(
                        KeyBoardViewModel.ListType.SEARCH,
                        ArrayList()
                    )
                )
            }

            is HttpAction.Success -> {
                RaltaraLogUtils.i("KeyBoardViewModel", "searchIISEventList success:$action")
                val entity = GsonKit.jsonToEntity(
                    "${action.data}",
                    IotEventInfo::class.java
                )
                // If parsing returns null or the alarm list is null, nothing is posted, so
                // observers keep the list they had before.
                entity?.let {
                    val mutableList = it.info?.alarmInfoList
                    mutableList?.let { sourceList ->
                        model.searchList = sourceList

                        // The conversion is suspending but handleAction is not, so the conversion
                        // runs in a coroutine launched on the main dispatcher.
                        MainScope().launch(Dispatchers.Main) {
                            postSearchEventList(model, deviceId, sourceList)
                        }

                    }
                }

            }
        }
    }
}
