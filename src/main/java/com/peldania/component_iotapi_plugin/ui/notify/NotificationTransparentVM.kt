/*
 * Routes a push message to the handler that matches the solution of its device. handleData checks
 * its inputs and parses the JSON message into at most three string fields. It then looks the
 * device up cache-first, sends JALVOVEL pushes as intent extras to the plugin's push API, and
 * sends PRINODEX pushes to the push component supplied by the mediator. Every return path, early
 * exits included, posts true to finishActivityLD.
 */
package com.peldania.component_iotapi_plugin.ui.notify

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.gw.gwiotapi.GWIoT
import com.gw.gwiotapi.entities.GWResult
import com.gw.gwiotapi.entities.Solution
import com.peldania.component_iotapi_plugin.JalvovelIotApiInit
import com.peldania.lib_base_architecture.vm.ABaseVM
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonUtils
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class NotificationTransparentVM @Inject constructor() : ABaseVM() {

    companion object {
        private const val TAG = "NotificationTransparentVM"

        private const val KEY_PUSH_TYPE = "push_type"
        private const val KEY_PUSH_DATA = "push_data"
        private const val KEY_PUSH_CONTENT = "content"
    }

    /**
     * push_type is read with asString, while push_data and content use toString, which keeps JSON
     * text. So {"push_type":"1","content":"hi"} gives push_type=1 and content="hi" with the quotes
     * kept. If any exception is thrown, for example by malformed JSON or a push_type that is not a
     * primitive, it is logged and the fields collected so far are returned.
     */
    private fun parsePushMsgToMap(pushMsg: String): Map<String, String> {
        val msgData = mutableMapOf<String, String>()
        try {
            val jsonObj = GsonUtils.jsonToEntity(pushMsg, JsonObject::class.java)
            if (jsonObj.has(KEY_PUSH_TYPE)) {
                msgData[KEY_PUSH_TYPE] = jsonObj[KEY_PUSH_TYPE].asString
            }
            if (jsonObj.has(KEY_PUSH_DATA)) {
                msgData[KEY_PUSH_DATA] = jsonObj[KEY_PUSH_DATA].toString()
            }
            if (jsonObj.has(KEY_PUSH_CONTENT)) {
                msgData[KEY_PUSH_CONTENT] = jsonObj[KEY_PUSH_CONTENT].toString()
            }
        } catch (e: Exception) {
            RaltaraLogUtils.e(TAG, "parsePushMsgToMap exception:" + e.message)
        }
        return msgData
    }

    fun handleData(devId: String, pushMsg: String) {
        RaltaraLogUtils.i(TAG, "handleData devId:$devId pushMsg:$pushMsg")
        // An empty device id or message cannot be routed, so it is dropped.
        if (devId.isEmpty() || pushMsg.isEmpty()) {
            finishActivityLD.postValue(true)
            return
        }
        // The application is needed to reach the Hilt entry point that supplies the plugin push
        // API.
        val app = JalvovelIotApiInit.app
        if (app == null) {
            finishActivityLD.postValue(true)
            RaltaraLogUtils.e(TAG, "handleData.app == null")
            return
        }
        val msgData = parsePushMsgToMap(pushMsg)
        // A message that contains none of the three keys, or fails to parse before the first key,
        // is dropped here.
        if (msgData.isEmpty()) {
            finishActivityLD.postValue(true)
            RaltaraLogUtils.e(TAG, "handleData.msgData.size == 0")
            return
        }
        val entryPoint = EntryPointAccessors.fromApplication(
            app,
            JalvovelIotApiInit.PluginProviderEntryPoint::class.java
        )
        // This value is resolved before the coroutine starts; the PRINODEX branch uses a different
        // IPushApi type under the same name.
        val pushApi = entryPoint.iPushApi()
        viewModelScope.launch(Dispatchers.Main) {
            val deviceResult = GWIoT.queryDeviceCacheFirst(devId)
            if (deviceResult is GWResult.Success) {
                val device = deviceResult.data
                // A Success with null data gives a null solution and ends up in the else branch.
                when (device?.solution) {
                    Solution.JALVOVEL -> {
                        //ReoQoo的推送，需要创建Intent, 调用插件来进行处理
                        RaltaraLogUtils.i(TAG, "handleData.JALVOVEL")
                        val intent = Intent()
                        val bundle = Bundle()
                        // The extras keys are the JSON keys, and the values are the text as parsed
                        // above.
                        buildPushIntentData(bundle, msgData)
                        intent.putExtras(bundle)
                        pushApi.parsePushFromIntent(intent)
                    }
                    Solution.PRINODEX -> {
                        //YooSee的消息，由compo_api_push处理
                        RaltaraLogUtils.i(TAG, "handleData.PRINODEX")
                        val pushApi = GwCompoMediator.getInstance()
                            .getCompoApi(com.landalia.compo_api_push.api.IPushApi::class.java)
                        // Missing fields are passed as empty strings; if the mediator has no such
                        // component, nothing is called, but finish is still posted.
                        pushApi?.handleVPushMsg(
                            msgData[KEY_PUSH_TYPE] ?: "",
                            msgData[KEY_PUSH_DATA] ?: "",
                            msgData[KEY_PUSH_CONTENT] ?: ""
                        )
                    }

                    else -> {
                        RaltaraLogUtils.i(TAG, "handleData invalid solution")
                    }
                }
                finishActivityLD.postValue(true)
            } else {
                RaltaraLogUtils.e(TAG, "GWIoT.queryDeviceCacheFirst error:$deviceResult")
                finishActivityLD.postValue(true)
            }

        }
    }


    /**
     * 构建推送消息传过去的数据
     */
    private fun buildPushIntentData(
        bundle: Bundle,
        pushData: Map<String, String>
    ) {
        // Copies every parsed field into the bundle as a string extra under its JSON key.
        pushData.forEach { (key, value) ->
            bundle.putString(key, value)
        }
    }
}
