/*
 * Turns the plugin's answer to a device version query into one map sent on a coroutine channel,
 * which queryDevVersion in PluginManager suspends on. Key 0 holds the software version on success.
 * Key -1 marks failure: it holds the error code as text from onFailed, or an empty string when the
 * response is null or has no swVer. trySend does not block, so these callbacks never wait on the
 * receiver.
 */
package com.gw.component_plugin_service

import com.gw.component_plugin_service.entity.DeviceVersionEntity
import com.gw.lib_plugin_service.IResultCallback
import com.raltara.loglibs.RaltaraLogUtils
import com.fenrevo.iotvideo.utils.JSONUtils

import kotlinx.coroutines.channels.Channel

class DeviceVersionCallback constructor(
    private val deviceId: String, private val result: Channel<Map<Int, String?>>
) : IResultCallback {
    override fun onFailed(code: Int, errorMsg: String?) {
        RaltaraLogUtils.i(
            "PluginManager",
            "queryDeviceVersion onFailed: deviceId $deviceId, code $code"
        )
        // The integer failure code is sent as text, e.g. code 404 gives {-1: "404"}, so callers
        // read it from the same string slot that holds a version.
        result.trySend(mapOf(-1 to code.toString()))
    }

    override fun onSuccess(code: Int, responseInfo: String?) {
        RaltaraLogUtils.i(
            "PluginManager",
            "queryDeviceVersion onSuccess: deviceId $deviceId, code $code, responseInfo $responseInfo"
        )
        if (responseInfo != null) {
            // The JSON body is parsed into DeviceVersionEntity; entity may be null, which the safe
            // call on the next check allows for.
            val entity =
                JSONUtils.JsonToEntity(
                    responseInfo,
                    DeviceVersionEntity::class.java
                )
            if (entity?.swVer != null) {
                val version = entity.swVer
                RaltaraLogUtils.i(
                    "PluginManager",
                    "queryDeviceVersion onSuccess: deviceId $deviceId, version $version"
                )
                // For example, a response whose swVer is "1.2.3" gives {0: "1.2.3"}.
                result.trySend(mapOf(0 to version))
            } else {
                result.trySend(mapOf(-1 to ""))
            }
        } else {
            result.trySend(mapOf(-1 to ""))
        }
    }
}
