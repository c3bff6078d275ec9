/*
 * Holds a device's final result, with an optional confirmation key.
 */
package com.prinodex.kmpsaas.blebind.model.x.response

import kotlinx.serialization.Serializable

@Serializable
data class NetConfigResultResponse(
    val confirmKey: String? = null,
    @Serializable(with = DeviceResponseCodeSerializer::class)
    val code: DeviceResponseCode,
)
