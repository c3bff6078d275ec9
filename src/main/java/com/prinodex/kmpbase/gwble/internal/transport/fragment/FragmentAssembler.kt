/*
 * Rebuilds multi-frame messages by buffering each frame's payload under its (cmdType, msgId) key
 * until the header's totalFrames count is reached, then joining the payloads in sequence order.
 * Frames for one key must arrive with consecutive sequence numbers. A gap, or a change in
 * totalFrames, discards what was collected. A buffer exists only while a message is in progress
 * and is removed once the message is assembled or broken. One Mutex guards the map, so addFrame,
 * clear and reset can be called from concurrent coroutines.
 */
package com.prinodex.kmpbase.gwble.internal.transport.fragment

import com.prinodex.kmpbase.gwble.internal.log.makeTag
import com.prinodex.kmpbase.logger.GWLog
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 分片数据重组器。
 * 按 (cmdType, msgId) 缓冲分片帧，收齐后组包并输出完整包。
 */
class FragmentAssembler {
    private val TAG = makeTag("FragmentAssembler")

    data class FrameBuffer(
        val totalFrames: Int,
        val version: Int,
        val frames: MutableMap<Int, ByteArray> = mutableMapOf(),
        var lastFrameSeq: Int = -1,
        var isEncrypted: Boolean = false
    ) {
        // Counts distinct sequence numbers stored, since frames are keyed by frameSeq.
        fun isComplete(): Boolean = frames.size >= totalFrames

        fun assemble(): ByteArray {
            // Joins payloads by sequence number, e.g. totalFrames 3 with payloads of 20, 20 and 7
            // bytes yields 47 bytes.
            return (0 until totalFrames)
                .mapNotNull { frames[it] }
                .reduce { acc, bytes -> acc + bytes }
        }
    }

    // (cmdType, msgId) -> buffer
    private val buffers = mutableMapOf<Pair<Int, Int>, FrameBuffer>()
    /**
     * The map is a plain mutableMap, so every read or change of it happens inside this lock.
     */
    private val mutex = Mutex()

    /**
     * 追加一帧。返回 FragmentPacket 表示已重组完成，否则返回 null。
     * 若顺序校验失败（帧序号不连续），移除该缓存并返回 null。
     */
    suspend fun addFrame(frame: FragmentFrame): FragmentPacket? =
        mutex.withLock {
            val key = frame.header.cmdType to frame.header.msgId
            var buffer = buffers.getOrPut(key) {
                GWLog.d(
                    TAG,
                    "new buffer for msgId=${frame.header.msgId}, cmdType=0x${frame.header.cmdType.toString(16)}, totalFrames=${frame.header.totalFrames}"
                )
                FrameBuffer(totalFrames = frame.header.totalFrames, version = frame.header.version)
            }

            // A frame whose totalFrames differs from the one in the buffer drops the frames
            // already collected. The check below then runs against an empty buffer, so only a seq
            // 0 frame is kept.
            if (buffer.totalFrames != frame.header.totalFrames) {
                GWLog.w(TAG, "totalFrames mismatch for $key, reset buffer")
                val newBuffer = FrameBuffer(totalFrames = frame.header.totalFrames, version = frame.header.version)
                buffers[key] = newBuffer
                buffer = newBuffer
            }

            // A fresh buffer has lastFrameSeq -1, so its first frame must be seq 0. After seq 3
            // the next must be 4, and after 15 it wraps to 0.
            val expectedSeq = if (buffer.lastFrameSeq == -1) 0 else (buffer.lastFrameSeq + 1) % 16
            if (frame.header.frameSeq != expectedSeq) {
                GWLog.w(TAG, "frameSeq mismatch for $key: expected=$expectedSeq, actual=${frame.header.frameSeq}, reset buffer")
                // A gap or repeat drops the partial message; a seq 0 starts the next message at
                // once, and other frames are rejected until one arrives.
                buffers.remove(key)
                if (frame.header.frameSeq != 0) return@withLock null
                buffer = FrameBuffer(totalFrames = frame.header.totalFrames, version = frame.header.version)
                buffers[key] = buffer
            }

            buffer.frames[frame.header.frameSeq] = frame.payload
            buffer.lastFrameSeq = frame.header.frameSeq
            // The encryption flag is overwritten by each frame, so the last frame decides it,
            // while version comes from the frame that created the buffer.
            buffer.isEncrypted = frame.header.isEncrypted

            GWLog.d(TAG, "$key frameSeq=${frame.header.frameSeq}, received=${buffer.frames.size}/${buffer.totalFrames}")

            if (buffer.isComplete()) {
                val assembled = buffer.assemble()
                val result = FragmentPacket(
                    version = buffer.version,
                    isEncrypted = buffer.isEncrypted,
                    msgId = key.second,
                    cmdType = key.first,
                    data = assembled
                )
                // Removing the finished buffer lets the same (cmdType, msgId) start a new message
                // with seq 0.
                buffers.remove(key)
                GWLog.i(TAG, "$key assembled, size=${assembled.size}")
                return@withLock result
            }
            return@withLock null
        }

    /**
     * Drops every partial message, for example when the link is torn down.
     */
    suspend fun clear() {
        mutex.withLock {
            buffers.clear()
        }
    }

    /**
     * Discards only the buffer for one key; other keys are left untouched.
     */
    suspend fun reset(cmdType: Int, msgId: Int) {
        mutex.withLock {
            buffers.remove(cmdType to msgId)
        }
    }
}
