/*
 * Builds a serializer that stores an enum constant as its declaration index in an int primitive,
 * and maps that index back on decoding.
 */
package com.gw.gwiotapi.entities

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

inline fun <reified T: Enum<T>> enumOrdinalSerializer(): KSerializer<T> = object : KSerializer<T>
{
    val values = enumValues<T>()
    val name: String? = T::class.simpleName

    // Every enum type using this serializer shares this one descriptor name.
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        "com.gw.gwiotapi.EnumAsOrdinal",
        PrimitiveKind.INT
    )

    override fun deserialize(decoder: Decoder): T = decoder.decodeInt().let {
        // An out-of-range int, such as 5 for a two-constant enum, decodes to the first constant
        // instead of failing.
        if(it in values.indices) values[it]
        else values.first()
    }

    override fun serialize(encoder: Encoder, value: T) {
        encoder.encodeInt(values.indexOf(value))
    }
}
