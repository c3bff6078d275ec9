package com.landalia.compo_impl_confignet.entity

import android.text.TextUtils
import com.landalia.lib_json_kit.IJsonEntity

/**
 * result is the device's answer code for the Wi-Fi connect request over BLE, 0 when it was taken.
 */
data class DevBleConnWiFiRes(val confirmKey: String?, val connectStatus: Int, val result: Int = 0) : IJsonEntity {
    /**
     * Success needs both CONNECTED status and a non-empty confirmKey; a null key counts as empty.
     */
    fun connectSuccess() = connectStatus == ConnectStatus.CONNECTED.value && !TextUtils.isEmpty(confirmKey)

    fun needResetDevice() = connectStatus == ConnectStatus.DEV_NEED_RESET.value
}
