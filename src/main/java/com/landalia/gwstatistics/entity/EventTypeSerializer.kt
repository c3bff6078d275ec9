/*
 * Maps EventType to and from a plain integer: encoding writes the constant's ordinal, and decoding
 * reads an integer and indexes the declared entries.
 */
package com.landalia.gwstatistics.entity

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class EventTypeSerializer : KSerializer<EventType> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("EventType", PrimitiveKind.INT)

    override fun deserialize(decoder: Decoder): EventType {
        // Looks up by position, so 0 gives PAYLOAD and 1 gives DURATION; any other integer throws.
        return EventType.entries[decoder.decodeInt()]
    }

    override fun serialize(encoder: Encoder, value: EventType) {
        encoder.encodeInt(value.ordinal)
    }
}
