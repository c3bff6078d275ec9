/*
 * Packs and unpacks the 4-byte fragment header, masking each field to its bit width. totalFrames
 * is stored minus one, so a count of 16 fits in four bits.
 */
package com.prinodex.kmpbase.gwble.internal.transport.fragment

/**
 * 分包帧 Header（4 字节）
 * Byte 0: [msgId:4][E:1][version:3]
 * Byte 1: [cmdType:8]
 * Byte 2: [frameSeq:4][totalFrames-1:4]
 * Byte 3: [payloadLen:8]
 */
data class FragmentFrameHeader(
    val msgId: Int,           // 1-15
    val isEncrypted: Boolean,
    val version: Int = 0,
    val cmdType: Int,
    val frameSeq: Int,        // 0-based, 0 ~ totalFrames-1
    val totalFrames: Int,     // 1-16
    val payloadLen: Int,      // 0-240
) {
    /**
     * Out-of-range values are cut to their bit width without error. For example, msgId 3,
     * encrypted, version 1 gives byte0 = 0x20 or 0x10 or 0x03 = 0x33.
     */
    fun toBytes(): ByteArray {
        val byte0 = ((msgId and 0xF) or
            (if (isEncrypted) 0x10 else 0) or
            ((version and 0x07) shl 5)).toByte()
        val byte1 = (cmdType and 0xFF).toByte()
        // Evaluates left to right as (seq shl 4) or (total-1); frame 2 of 5 encodes as 0x20 or
        // 0x04 = 0x24.
        val byte2 = ((frameSeq and 0xF) shl 4 or ((totalFrames - 1) and 0xF)).toByte()
        val byte3 = (payloadLen and 0xFF).toByte()
        return byteArrayOf(byte0, byte1, byte2, byte3)
    }

    companion object {
        fun fromBytes(bytes: ByteArray): FragmentFrameHeader {
            // Bytes past the fourth are ignored.
            require(bytes.size >= 4) { "Header must be at least 4 bytes" }
            // Masking with 0xFF turns signed bytes back into 0..255, so 0xF3 reads as 243, not
            // -13.
            val b0 = bytes[0].toInt() and 0xFF
            val b1 = bytes[1].toInt() and 0xFF
            val b2 = bytes[2].toInt() and 0xFF
            val b3 = bytes[3].toInt() and 0xFF
            return FragmentFrameHeader(
                msgId = b0 and 0x0F,
                isEncrypted = (b0 and 0x10) != 0,
                version = (b0 shr 5) and 0x07,
                cmdType = b1,
                frameSeq = (b2 shr 4) and 0x0F,
                totalFrames = (b2 and 0x0F) + 1,
                payloadLen = b3,
            )
        }
    }
}
