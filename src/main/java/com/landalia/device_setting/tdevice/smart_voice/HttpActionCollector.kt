/*
 * Collects one device's voice list request. On success the JSON is parsed into a voice list, which
 * is stored in VoiceMgr under deviceId and sent to VoiceMgr's select listener. Success and failure
 * both end with the optional finish callback, and loading is ignored.
 */
package com.landalia.device_setting.tdevice.smart_voice

import com.google.gson.JsonObject
import com.landalia.device_setting.entity.VoiceListResult
import com.landalia.lib_json_kit.GsonKit
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import kotlinx.coroutines.flow.FlowCollector

class HttpActionCollector(private val loadFinish: (() -> Unit)?, private val deviceId: String) :
    FlowCollector<HttpAction<JsonObject>> {
    override suspend fun emit(value: HttpAction<JsonObject>) {
        handleAction(value)
    }

    private fun handleAction(action: HttpAction<JsonObject>) {
        when (action) {
            is HttpAction.Success -> {
                GsonKit.jsonToEntity(action.data?.toString(), VoiceListResult::class.java)?.data?.let {
                    VoiceMgr.deviceVoiceListMap[deviceId] = it
                    VoiceMgr.voiceSelectListener?.invoke(deviceId, it.enableVoice)
                }

                // This is outside the let, so it runs even when parsing gives no data and callers
                // stop waiting either way.
                loadFinish?.invoke()
            }
            is HttpAction.Loading -> {
            }
            is HttpAction.Fail -> {
                loadFinish?.invoke()
            }
        }
    }

}
