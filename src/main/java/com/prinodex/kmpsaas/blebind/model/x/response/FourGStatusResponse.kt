/*
 * Holds a device's 4G status reply, decoded with kotlinx.serialization.
 */
package com.prinodex.kmpsaas.blebind.model.x.response

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class FourGStatusResponse(
    @Serializable(with = DeviceResponseCodeSerializer::class)
    val code: DeviceResponseCode = DeviceResponseCode.Success,
    @SerialName("4g") val fourG: FourGStatus? = null,
)
