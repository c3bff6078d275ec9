package com.landalia.iotvideo.message

import com.galsalia.arogal.StartedTest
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
 * A camera serving its own access point (nSendMsgToDevice at its address) takes the network setup
 * (AP_NET_CONFIG): it joins the Wi-Fi it is given and reports itself to the cloud with the token.
 */
@Implements(className = "com.landalia.iotvideo.message.MessageMgrInternal", isInAndroidSdk = false)
class DeviceStandIn {
    companion object {
        /** Properties per device id: path -> value (JSON text or a plain value). */
        val devices = ConcurrentHashMap<String, MutableMap<String, String>>()

        /** Cameras in access-point mode by the address the phone reaches them at: ip -> device id. */
        val accessPoints = ConcurrentHashMap<Int, String>()

        /** The Wi-Fi each camera was set up to join: device id -> SSID. */
        val joined = ConcurrentHashMap<String, String>()
    }

    @Implementation
    protected fun nSendMsgToDevice(
        deviceId: String, domain: Int, cmd: Int, data: ByteArray, timeout: Long, wakeupDevice: Boolean,
        expectDataRsp: Boolean, deviceIP: Int, callback: MessageCallback<ByteArray>
    ) {
        // a message to a device over the cloud or P2P gets no reply here, as from the native default
        val camera = accessPoints[deviceIP] ?: return
        thread {
            if (domain != MessageDomain.BUILT_IN.value || cmd != BuiltInCmd.AP_NET_CONFIG.cmd) {
                callback.onError(ErrorInfo().apply { errorCode = -1; errorMsg = "no device takes cmd $cmd at $deviceIP" })
                return@thread
            }
            // the setup fields: index digit, byte length in two hex digits, content
            val fields = HashMap<Int, String>()
            var i = 0
            while (i + 3 <= data.size) {
                val len = String(data, i + 1, 2).toInt(16)
                fields[data[i] - '0'.code.toByte()] = String(data, i + 3, len)
                i += 3 + len
            }
            callback.onRecvData(ByteArray(0), 0)
            joined[camera] = fields[0].orEmpty()
            StartedTest.cloud.deviceOnline(fields[5].orEmpty(), camera)
        }
    }

    @Implementation
    protected fun nHttpProxyRequest(method: String, url: String, params: String, timeout: Long, callback: MessageCallback<ByteArray>) {
        standin.device.HttpProxy.request(method, url, params, timeout, callback)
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
