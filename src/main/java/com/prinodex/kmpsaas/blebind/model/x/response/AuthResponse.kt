package com.prinodex.kmpsaas.blebind.model.x.response

import kotlinx.serialization.Serializable

/**
 * 认证响应（X协议）
 */
@Serializable
data class AuthResponse(
    @Serializable(with = DeviceResponseCodeSerializer::class)
    val code: DeviceResponseCode,
)
