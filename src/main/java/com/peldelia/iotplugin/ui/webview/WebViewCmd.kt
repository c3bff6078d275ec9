/*
 * Receives device-model change callbacks and forwards two kinds of property path to the
 * WebViewActivity: the online flag and the AI model download state. Any other path only reaches
 * the superclass and the log.
 */
package com.peldelia.iotplugin.ui.webview

import com.raltara.loglibs.RaltaraLogUtils
import com.iot.saaslibs.message.bean.ModelInfo
import com.peldelia.iotplugin.plugincmd.PluginCmdAdapter

class WebViewCmd(webViewActivity: WebViewActivity) : PluginCmdAdapter() {

    private var webViewActivity: WebViewActivity = webViewActivity

    companion object {
        private const val TAG = "WebViewCmd"
    }

    override fun deviceModelChange(modelInfo: ModelInfo?, path: String) {
        super.deviceModelChange(modelInfo, path)
        RaltaraLogUtils.i(TAG, "deviceModelChange path $path")
        when (path) {
            "ProReadonly._online" -> {
                // If the model or its online value is missing, 1 is passed on.
                webViewActivity.aiEquipmentOfflineFun(if (modelInfo == null || modelInfo.readOnly?.online == null) 1 else modelInfo.readOnly!!.online!!.value)
            }
            "ProReadonly.aiModeDownL", "ProReadonly.aiModeDownL.stVal" -> {
                webViewActivity.updateAiModelDownloadProgress(modelInfo)
            }
        }
    }

}
