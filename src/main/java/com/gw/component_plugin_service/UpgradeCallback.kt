/*
 * Adapts the plugin's result callback for a device upgrade into an optional Kotlin lambda taking a
 * success flag, a code and a message. Each outcome is logged and passed on; if the lambda is null,
 * nothing but the log happens.
 */
package com.gw.component_plugin_service

import com.gw.lib_plugin_service.IResultCallback
import com.raltara.loglibs.RaltaraLogUtils

class UpgradeCallback constructor(private val callback: ((Boolean, Int, String?) -> Unit)?) :
    IResultCallback {
    override fun onFailed(code: Int, errorMsg: String?) {
        RaltaraLogUtils.e("PluginManager", "startDeviceUpgrade onFailed: code $code, errorMsg $errorMsg")
        callback?.invoke(false, code, errorMsg)
    }

    override fun onSuccess(code: Int, responseInfo: String?) {
        RaltaraLogUtils.e(
            "PluginManager",
            "startDeviceUpgrade onSuccess: code $code, responseInfo $responseInfo"
        )
        // onSuccess counts as success only when code is 0. For example, onSuccess(3, "busy") calls
        // the lambda with (false, 3, "busy"), but onSuccess(0, "x") calls it with (true, 0, null).
        if (code == 0) {
            callback?.invoke(true, code, null)
        } else {
            callback?.invoke(false, code, responseInfo)
        }
    }
}
