package com.landalia.iotvideo.message

import com.gw.player.entity.ErrorInfo
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.concurrent.ConcurrentHashMap
import kotlin.concurrent.thread

/**
 * Stands in for the camera's side of the device SDK's model messages (the native
 * MessageMgrInternal.nExecuteModelCmd): each device keeps its properties by path, a read answers
 * the stored value and a write stores it, each from the SDK's own thread as the native layer
 * answers. A path the device does not hold is answered with an error, as the device does.
 */
@Implements(className = "com.landalia.iotvideo.message.MessageMgrInternal", isInAndroidSdk = false)
class DeviceStandIn {
    companion object {
        /** Properties per device id: path -> value (JSON text or a plain value). */
        val devices = ConcurrentHashMap<String, MutableMap<String, String>>()
    }

    @Implementation
    protected fun nExecuteModelCmd(cmd: Int, deviceId: String, path: String, value: String, timeout: Long, callback: MessageCallback<Any>) {
        val props = devices.getOrPut(deviceId) { ConcurrentHashMap() }
        thread {
            when (cmd) {
                0 -> { props[path] = value; callback.onRecvData(ByteArray(0), 0) }
                1 -> props[path]?.let { callback.onRecvData(it.toByteArray(), 0) }
                    ?: callback.onError(ErrorInfo().apply { errorCode = 8022; errorMsg = "no such property $path" })
                else -> callback.onError(ErrorInfo().apply { errorCode = -1; errorMsg = "unsupported cmd $cmd" })
            }
        }
    }
}
