package com.peldania.lib_iotvideo

import com.landalia.iotvideo.init.IoTVideoInitializer
import javax.inject.Inject
import javax.inject.Singleton

/**
 * 设备SDK的注册与注销
 */
@Singleton
class IoTSdkInitMgr @Inject constructor() {

    fun registerSdk(accessId: String, accessToken: String) {
        IoTVideoInitializer.register(accessId.toLong(), accessToken)
    }

    fun unregisterSdk() {
        IoTVideoInitializer.unregister()
    }
}
