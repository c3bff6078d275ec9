package com.prinodex.kmpsaas.blebind.model.x.response

import com.prinodex.kmpsaas.blebind.model.common.WiFiInfo
import kotlinx.serialization.Serializable

/**
 * WiFi 列表响应
 */
@Serializable
data class WiFiListResponse(
    @Serializable(with = DeviceResponseCodeSerializer::class)
    val code: DeviceResponseCode,
    val list: List<WiFiInfo>
)
