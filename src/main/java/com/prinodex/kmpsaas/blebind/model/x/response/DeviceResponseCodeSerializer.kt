/*
 * Encodes a DeviceResponseCode as a plain integer and decodes it back through
 * DeviceResponseCode.from.
 */
package com.prinodex.kmpsaas.blebind.model.x.response

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** 整型 ↔ [DeviceResponseCode] */
object DeviceResponseCodeSerializer : KSerializer<DeviceResponseCode> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("DeviceResponseCode", PrimitiveKind.INT)

    /**
     * Integers with no named case become Other, so decoding does not fail on codes outside 0 to
     * -6; for example, 3 gives Other(3).
     */
    override fun deserialize(decoder: Decoder): DeviceResponseCode =
        DeviceResponseCode.from(decoder.decodeInt())

    /**
     * Writes code, so decoding the result gives back an equal value.
     */
    override fun serialize(encoder: Encoder, value: DeviceResponseCode) =
        encoder.encodeInt(value.code)
}
