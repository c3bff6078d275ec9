/*
 * Turns a NetType into a plain integer, its ordinal, and turns it back by using that integer as an
 * index into entries, so reordering NetType changes the numbers read and written.
 */
package com.landalia.gwstatistics.constant

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal class NetTypeSerializer : KSerializer<NetType> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("NetType", PrimitiveKind.INT)

    override fun deserialize(decoder: Decoder): NetType {
        // An integer outside 0 to 3 throws on indexing; 2 decodes to MOBILE.
        return NetType.entries[decoder.decodeInt()]
    }

    override fun serialize(encoder: Encoder, value: NetType) {
        encoder.encodeInt(value.ordinal)
    }
}
