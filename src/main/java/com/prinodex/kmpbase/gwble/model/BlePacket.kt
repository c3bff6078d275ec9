/*
 * Holds a decoded command type and its payload bytes as one value.
 */
package com.prinodex.kmpbase.gwble.model

/**
 * Decoded packet carrying the command type
 * and the command payload.
 */
data class BlePacket(
    val cmdType: Int,
    val payload: ByteArray,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BlePacket) return false
        // Byte content is compared, not the array reference, so hashCode below also hashes the
        // content to keep equal packets hashing alike.
        return cmdType == other.cmdType && payload.contentEquals(other.payload)
    }

    override fun hashCode(): Int {
        return 31 * cmdType + payload.contentHashCode()
    }

    override fun toString(): String {
        return "BlePacket(cmdType=$cmdType, payload=${payload.contentToString()})"
    }
}
