/*
 * Turns the device connect-info HTTP flow into a single integer callback. A successful response
 * yields the devFuncCfg field under "data", or 0. A failure yields 0, so callers cannot tell
 * failure from an absent config. Loading emissions are ignored and never invoke the callback.
 */
package com.landalia.device_setting.tdevice.change_config_type

import com.google.gson.JsonObject
import com.landalia.compo_impl_confignet.entity.DevConnectInfo
import com.landalia.lib_json_kit.GsonUtils
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import kotlinx.coroutines.flow.FlowCollector

/**
 * 获取设备充值类型
 *
 * @property callback 回调
 */
class DevChargeTypeCollector(val callback: (Int) -> Unit) : FlowCollector<HttpAction<JsonObject>> {
    override suspend fun emit(value: HttpAction<JsonObject>) {
        handleDevChargeAction(value)
    }

    private fun handleDevChargeAction(action: HttpAction<JsonObject>) {
        when (action) {
            is HttpAction.Success -> {
                var devFuncCfg = 0
                action.data?.let {
                    // Parsing happens only when "data" holds a JSON object; otherwise 0 is
                    // reported.
                    if (it.has("data") && it["data"].isJsonObject) {
                        val devInfo = GsonUtils.jsonToEntity(
                            it["data"].asJsonObject.toString(),
                            DevConnectInfo::class.java
                        )
                        devFuncCfg = devInfo?.devFuncCfg ?: 0
                    }
                }
                callback.invoke(devFuncCfg)
            }

            is HttpAction.Fail -> {
                callback.invoke(0)
            }

            is HttpAction.Loading -> {
            }
        }
    }
}
