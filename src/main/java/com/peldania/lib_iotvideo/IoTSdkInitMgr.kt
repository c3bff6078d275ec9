/*
 * Singleton that registers the IoT video SDK with IoTVideoInitializer and unregisters it. The URL
 * kept by setIotVideoUrl is read only inside registerSdk, so it must be set before registering to
 * take effect.
 */
package com.peldania.lib_iotvideo

import com.landalia.iotvideo.init.IIoTVideoInitializer
import com.landalia.iotvideo.init.IoTVideoInitializer
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 设备SDK的注册与注销
 */
@Singleton
class IoTSdkInitMgr @Inject constructor() {

    private var iotVideoUrl = ""

    fun setIotVideoUrl(url: String) {
        iotVideoUrl = url
    }

    /**
     * accessId must be decimal digits; toLong throws NumberFormatException otherwise.
     */
    fun registerSdk(accessId: String, accessToken: String) {
        IoTVideoInitializer.register(
            accessId.toLong(), accessToken, IIoTVideoInitializer.DevIdType.DID, iotVideoUrl,
            IIoTVideoInitializer.P2PPortType.DEFAULT, 0.toShort(), ""
        )
    }

    fun unregisterSdk() {
        IoTVideoInitializer.unregister()
    }
}
