/*
 * Handles the response to a whitelist request for the monitor view. Success and failure both post
 * 1 to the view model's loadDialogState, and other action types are ignored. On success the JSON
 * is parsed as an HttpResult, and code 0 shows a success toast and restarts playback.
 */
package com.landalia.impl_monitor.ui.fragment.monitor_view

import android.content.Context
import com.google.gson.JsonObject
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.lib_json_kit.GsonKit
import com.landalia.lib_utils.view.GwToast
import com.landalia.impl_monitor.R as R_2
import com.cydara.entity.HttpResult
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class ApplyWhiteListCollector(
    private val vm: MonitorViewVM,
    private val context: Context
) : FlowCollector<HttpAction<JsonObject>> {
    override suspend fun emit(value: HttpAction<JsonObject>) {
        if (value is HttpAction.Success) {
            val data = value.data
            RaltaraLogUtils.i("MonitorViewVM", "applyWhiteList data$data")
            vm.loadDialogState.postValue(1)
            val result = GsonKit.jsonToEntity(
                data.toString(),
                HttpResult::class.java
            )
            if (result?.code == 0) {
                GwToast.showShort(context.resources.getString(R_2.string.gpio_success))
                vm.notifyStopPlay()
                // Playback stops first, then restarts on the main dispatcher after a one-second
                // delay, and this emit stays suspended until the restart has run.
                withContext(Dispatchers.Main) {
                    delay(1000)
                    vm.startPlay()
                }
            } else {
                // A null parse result or a null message shows no toast.
                result?.msg?.let { GwToast.showShort(it) }
            }
        } else if (value is HttpAction.Fail) {
            vm.loadDialogState.postValue(1)
            RaltaraLogUtils.e("MonitorViewVM", "applyWhiteList fail:${value.t.message}")
        }
    }
}
