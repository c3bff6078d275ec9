package com.prinodex.kmpsaas.blebind.model.x.response

import kotlinx.serialization.Serializable

/**
 * 重置码响应
 */
@Serializable
data class ResetCodeResponse(
    @Serializable(with = DeviceResponseCodeSerializer::class)
    val code: DeviceResponseCode,
    val resetCode: String? = null,
    val version: Int = 0,
    val wifiEncType: Int? = null
)
