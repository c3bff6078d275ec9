/*
 * Decodes a status reply whose only field is a response code.
 */
package com.prinodex.kmpsaas.blebind.model.v.response

import com.prinodex.kmpsaas.blebind.model.x.response.DeviceResponseCode
import com.prinodex.kmpsaas.blebind.model.x.response.DeviceResponseCodeSerializer
import kotlinx.serialization.Serializable

@Serializable
data class VFourGStatusResponse(
    @Serializable(with = DeviceResponseCodeSerializer::class)
    val code: DeviceResponseCode = DeviceResponseCode.Success
)
