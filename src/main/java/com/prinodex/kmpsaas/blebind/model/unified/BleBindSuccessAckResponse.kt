package com.prinodex.kmpsaas.blebind.model.unified

import com.prinodex.kmpsaas.blebind.model.x.response.DeviceResponseCode

/**
 * 统一版本BLE配网成功响应响应
 */

data class BleBindSuccessAckResponse(
    val code: DeviceResponseCode = DeviceResponseCode.Success
)
