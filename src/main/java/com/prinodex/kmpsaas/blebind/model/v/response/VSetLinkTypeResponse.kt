/*
 * Models a device reply that holds only a DeviceResponseCode, which DeviceResponseCodeSerializer
 * reads and writes.
 */
package com.prinodex.kmpsaas.blebind.model.v.response

import com.prinodex.kmpsaas.blebind.model.x.response.DeviceResponseCode
import com.prinodex.kmpsaas.blebind.model.x.response.DeviceResponseCodeSerializer
import kotlinx.serialization.Serializable

/**
 * A reply without a code field decodes as Success, because of the default value.
 */
@Serializable
data class VSetLinkTypeResponse(
    @Serializable(with = DeviceResponseCodeSerializer::class)
    val code: DeviceResponseCode = DeviceResponseCode.Success
)
