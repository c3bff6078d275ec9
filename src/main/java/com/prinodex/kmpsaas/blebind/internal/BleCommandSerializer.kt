package com.prinodex.kmpsaas.blebind.internal

import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

/**
 * JSON serializer for BLE command and response serialization/deserialization.
 *
 * Configured with `ignoreUnknownKeys` so extra fields in device responses are tolerated.
 *
 * Marked `internal` within the library module — not part of the public API surface.
 */
internal object BleCommandSerializer {

    /** Shared Json instance used for BLE payloads. */
    @PublishedApi
    internal val json = Json { ignoreUnknownKeys = true }

    /** Deserialize a JSON-encoded byte array into type [T]. */
    inline fun <reified T> decode(bytes: ByteArray): T {
        // Bytes are read as UTF-8; invalid sequences are replaced rather than rejected, so a
        // corrupt payload surfaces as a JSON parse error.
        return json.decodeFromString(serializer<T>(), bytes.decodeToString())
    }

    /** Serialize an object of type [T] into a JSON-encoded byte array. */
    inline fun <reified T> encode(value: T): ByteArray {
        // Output is bare UTF-8 JSON text with no length prefix or terminator.
        return json.encodeToString(serializer<T>(), value).encodeToByteArray()
    }
}
