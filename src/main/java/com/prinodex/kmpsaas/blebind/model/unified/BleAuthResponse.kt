package com.prinodex.kmpsaas.blebind.model.unified

import com.prinodex.kmpsaas.blebind.model.x.response.DeviceResponseCode

/**
 * 统一版本BLE授权响应
 */

data class BleAuthResponse(
    val code: DeviceResponseCode,
    val randval: String = "",
    val wifiEncType: Int = 0,
    val wifiBand: Int = 0,
    val version: Int = 0
)
