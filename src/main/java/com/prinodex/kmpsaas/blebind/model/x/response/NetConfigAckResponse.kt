/*
 * Device acknowledgement holding only a status code, which is Success when absent.
 */
package com.prinodex.kmpsaas.blebind.model.x.response

import kotlinx.serialization.Serializable

@Serializable
data class NetConfigAckResponse(
    @Serializable(with = DeviceResponseCodeSerializer::class)
    val code: DeviceResponseCode = DeviceResponseCode.Success,
)
