package com.prinodex.kmpsaas.blebind.model.x.response

import kotlinx.serialization.Serializable

/**
 * 绑定成功之后设备下发给APP的ack（X协议）
 */
@Serializable
data class BindSuccessAckResponse(
    @Serializable(with = DeviceResponseCodeSerializer::class)
    val code: DeviceResponseCode = DeviceResponseCode.Success,
)
