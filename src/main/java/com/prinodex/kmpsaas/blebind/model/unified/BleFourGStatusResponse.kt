package com.prinodex.kmpsaas.blebind.model.unified

import com.prinodex.kmpsaas.blebind.model.x.response.DeviceResponseCode

/**
 * 统一版本BLE 4G状态响应模型
 */

data class BleFourGStatusResponse(
    val code: DeviceResponseCode
)
