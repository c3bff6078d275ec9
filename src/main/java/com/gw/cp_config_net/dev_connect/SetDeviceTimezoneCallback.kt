/*
 * Bridges the timezone callback to a channel that awaitTimezoneResult receives from. trySend does
 * not suspend, so if the channel is full or closed, the result is dropped without notice.
 */
package com.gw.cp_config_net.dev_connect

import com.gw.lib_plugin_service.IResultCallback
import com.raltara.loglibs.RaltaraLogUtils
import kotlinx.coroutines.channels.Channel

/**
 * 设备时区设置的结果回调
 */
class SetDeviceTimezoneCallback(
    private val result: Channel<Boolean>
) : IResultCallback {
    override fun onFailed(code: Int, errorMsg: String?) {
        RaltaraLogUtils.e("DevConnectVM", "setDeviceTimezone failed: code = $code, errorMsg = $errorMsg")
        result.trySend(false)
    }

    override fun onSuccess(code: Int, responseInfo: String?) {
        RaltaraLogUtils.i("DevConnectVM", "setDeviceTimezone success")
        result.trySend(true)
    }
}
