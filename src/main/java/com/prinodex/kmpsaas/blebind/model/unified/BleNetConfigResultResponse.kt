package com.prinodex.kmpsaas.blebind.model.unified

import com.prinodex.kmpsaas.blebind.model.x.response.DeviceResponseCode

/**
 * 统一版本BLE配网结果响应
 */

data class BleNetConfigResultResponse(
    val confirmKey: String? = null,
    val code: DeviceResponseCode? = null,
    val connectStatus: Int? = null
)
