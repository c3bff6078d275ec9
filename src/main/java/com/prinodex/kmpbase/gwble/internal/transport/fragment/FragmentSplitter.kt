/*
 * Cuts one packet's data into consecutive frames of at most mtu bytes and returns them without
 * sending anything. Every header copies the packet's msgId, encryption flag, version and command
 * type, carries the same totalFrames, and is numbered from 0.
 */
package com.prinodex.kmpbase.gwble.internal.transport.fragment

import kotlin.math.ceil

/**
 * 分包算法 — 返回所有分包帧列表，不执行发送
 * 帧序号从 0 递增
 */
object FragmentSplitter {

    fun split(
        packet: FragmentPacket,
        mtu: Int,
    ): List<FragmentFrame> {
        val data = packet.data
        // An mtu of zero or below is raised to 1, so the division below never divides by zero.
        val chunkSize = maxOf(mtu, 1)

        // 计算总帧数
        val totalFrames = if (data.isEmpty()) {
            // Empty data still yields a single frame with an empty payload.
            1
        } else {
            // For example, 500 bytes with mtu 240 gives ceil(2.08) = 3 frames.
            val needed = ceil(data.size.toDouble() / chunkSize).toInt()
            // Data needing more than MAX_FRAMES frames is rejected rather than cut short.
            require(needed <= FragmentConstants.MAX_FRAMES) {
                "data needs $needed frames, limit is ${FragmentConstants.MAX_FRAMES}"
            }
            needed
        }

        val frames = mutableListOf<FragmentFrame>()
        var offset = 0
        for (frameSeq in 0 until totalFrames) {
            val remaining = data.size - offset
            // The last frame takes what remains: 500 bytes at 240 gives payloads of 240, 240 and
            // 20.
            val payloadLen = if (data.isEmpty()) 0 else minOf(remaining, chunkSize)
            val payload = if (payloadLen > 0) data.copyOfRange(offset, offset + payloadLen) else ByteArray(0)
            val header = FragmentFrameHeader(
                msgId = packet.msgId,
                isEncrypted = packet.isEncrypted,
                version = packet.version,
                cmdType = packet.cmdType,
                frameSeq = frameSeq,
                totalFrames = totalFrames,
                payloadLen = payloadLen,
            )
            frames.add(FragmentFrame(header, payload))
            offset += payloadLen
        }
        return frames
    }
}
