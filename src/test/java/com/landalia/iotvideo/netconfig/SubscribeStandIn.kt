package com.landalia.iotvideo.netconfig

import com.landalia.iotvideo.kits.IoTCallbackProxy
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.concurrent.ConcurrentHashMap
import kotlin.concurrent.thread

/**
 * Stands in for the device SDK's subscription to a newly bound device (the native
 * DevNetConfigMgrProxy.nSubscribeDevice): it keeps the device's token by device id and answers
 * through the callback's onSuccess(Int) / onError(Int), as the native layer calls them, from its
 * own thread. A subscription without a token is refused.
 */
@Implements(className = "com.landalia.iotvideo.netconfig.DevNetConfigMgrProxy", isInAndroidSdk = false)
internal class SubscribeStandIn {
    companion object {
        /** Subscribed devices: device id -> the device token of its bind. */
        val subscribed = ConcurrentHashMap<String, String>()
    }

    @Implementation
    protected fun nSubscribeDevice(token: String, devId: String, cb: IoTCallbackProxy<Int>?) {
        thread {
            val ok = token.isNotEmpty() && devId.isNotEmpty()
            if (ok) subscribed[devId] = token
            cb?.javaClass?.getDeclaredMethod(if (ok) "onSuccess" else "onError", Int::class.javaPrimitiveType)
                ?.apply { isAccessible = true }?.invoke(cb, if (ok) 0 else -1)
        }
    }
}
