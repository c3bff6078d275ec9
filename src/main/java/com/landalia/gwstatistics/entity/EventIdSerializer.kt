/*
 * Writes an EventId as its raw eventId number, not the packed reportEventId.
 */
package com.landalia.gwstatistics.entity

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal class EventIdSerializer : KSerializer<EventId> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("EventId", PrimitiveKind.INT)

    override fun deserialize(decoder: Decoder): EventId {
        // Reads nothing from the decoder and returns UN_KNOWN for every input.
        return EventId.UN_KNOWN
    }

    override fun serialize(encoder: Encoder, value: EventId) {
        // For example, DEV_CONFIG_NET is written as 10003.
        encoder.encodeInt(value.eventId)
    }
}
