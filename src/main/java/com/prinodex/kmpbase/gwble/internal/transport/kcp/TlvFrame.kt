package com.prinodex.kmpbase.gwble.internal.transport.kcp

/**
 * TLV Frame for device communication (KCP layer).
 *
 * Format (Little Endian):
 * ┌──────────┬──────────┬──────────┬──────────────────┐
 * │ CMD_TYPE │ RESERVED │ LENGTH   │ PAYLOAD          │
 * │ 1 byte   │ 1 byte   │ 2 bytes  │ variable         │
 * └──────────┴──────────┴──────────┴──────────────────┘
 *
 * - CMD_TYPE: Command type
 * - RESERVED: Reserved byte (0 by default)
 * - LENGTH: Payload length (uint16, little-endian)
 * - PAYLOAD: Command-specific data
 */
class TlvFrame private constructor(
    /** Command type. */
    val cmdType: Int,
    /** Payload bytes. */
    val payload: ByteArray,
    /** Reserved byte. */
    val reserved: Int = 0
) {
    /** Header size in bytes. */
    val headerSize: Int = HEADER_SIZE

    /** Total frame size in bytes (header + payload). */
    val frameSize: Int = HEADER_SIZE + payload.size

    /**
     * Encode this frame to bytes for transmission.
     *
     * @return Encoded bytes
     */
    fun encode(): ByteArray {
        val payloadLen = payload.size
        val result = ByteArray(HEADER_SIZE + payloadLen)

        // Header (little-endian)
        result[0] = cmdType.toByte()
        // Only the low 8 bits of cmdType and reserved are written.
        result[1] = reserved.toByte()
        // The length is a uint16 in little-endian order, low byte first. For example, a 300-byte
        // payload (0x012C) is written as 0x2C and then 0x01.
        result[2] = (payloadLen and 0xFF).toByte()           // Length low byte
        result[3] = ((payloadLen shr 8) and 0xFF).toByte()  // Length high byte

        // Payload
        payload.copyInto(result, HEADER_SIZE)

        return result
    }

    override fun toString(): String = "TlvFrame(cmdType=0x${cmdType.toString(16)}, reserved=$reserved, payloadSize=${payload.size})"

    companion object {
        /** Frame header size in bytes. */
        const val HEADER_SIZE = 4
        /**
         * Create a new TLV frame.
         *
         * @param cmdType Command type
         * @param payload Payload data (default: empty)
         * @param reserved Reserved byte (default: 0)
         * @return New TlvFrame instance
         */
        fun create(
            cmdType: Int,
            payload: ByteArray = ByteArray(0),
            reserved: Int = 0
        ): TlvFrame = TlvFrame(cmdType, payload, reserved)

        /**
         * Decode a TLV frame from bytes.
         *
         * @param data Raw bytes
         * @param offset Start offset in data array
         * @return Decoded TlvFrame
         * @throws IllegalArgumentException if data is too short for the header or the payload
         */
        fun decode(data: ByteArray, offset: Int = 0): TlvFrame {
            require(data.size >= offset + HEADER_SIZE) {
                "Data too short for TLV header: ${data.size} < ${offset + HEADER_SIZE}"
            }

            // Masking with 0xFF undoes Kotlin's signed Byte, so each field reads back as 0..255,
            // the same as encode wrote it.
            val cmdType = data[offset].toInt() and 0xFF
            val reserved = data[offset + 1].toInt() and 0xFF
            // The length is rebuilt low byte first. For example, 0x2C and 0x01 give 300.
            val length = (data[offset + 2].toInt() and 0xFF) or
                         ((data[offset + 3].toInt() and 0xFF) shl 8)

            // The length comes from the data itself, so it is checked against what is left. Bytes
            // after the payload are ignored.
            require(data.size >= offset + HEADER_SIZE + length) {
                "Data too short for TLV payload: ${data.size} < ${offset + HEADER_SIZE + length}"
            }

            // The payload is copied out, so the frame does not share the caller's buffer.
            val payload = data.copyOfRange(offset + HEADER_SIZE, offset + HEADER_SIZE + length)

            return TlvFrame(cmdType, payload, reserved)
        }
    }
}
