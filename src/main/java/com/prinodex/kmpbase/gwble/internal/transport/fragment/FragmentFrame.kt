/*
 * Pairs a 4-byte header with its payload bytes, and converts between that pair and raw frame bytes
 * in both directions.
 */
package com.prinodex.kmpbase.gwble.internal.transport.fragment

data class FragmentFrame(
    val header: FragmentFrameHeader,
    val payload: ByteArray,
) {
    fun toBytes(): ByteArray = header.toBytes() + payload

    /**
     * Compares payloads by content, because the generated data-class equality would compare array
     * references.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as FragmentFrame
        if (header != other.header) return false
        if (!payload.contentEquals(other.payload)) return false
        return true
    }

    override fun hashCode(): Int = header.hashCode() * 31 + payload.contentHashCode()

    companion object {
        // The first 4 bytes become the header and every later byte becomes the payload, so the
        // payload size comes from the array length rather than the header's payloadLen.
        fun fromBytes(bytes: ByteArray): FragmentFrame {
            require(bytes.size >= 4) { "Frame must be at least 4 bytes" }
            val header = FragmentFrameHeader.fromBytes(bytes.copyOfRange(0, 4))
            return FragmentFrame(header, bytes.copyOfRange(4, bytes.size))
        }
    }
}
