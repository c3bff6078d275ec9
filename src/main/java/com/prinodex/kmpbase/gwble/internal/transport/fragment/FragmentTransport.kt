/*
 * Turns raw GATT notifications into whole application packets, and application data into GATT
 * writes. Each incoming fragment is parsed and fed to an assembler that yields a packet only once
 * its message is complete. That packet is decrypted if flagged and published on a shared flow.
 * Outgoing data is optionally encrypted, tagged with the current message id, split to the maximum
 * payload size and written frame by frame through the injected writer, all under one mutex.
 */
package com.prinodex.kmpbase.gwble.internal.transport.fragment

import com.prinodex.kmpbase.gwble.internal.log.makeTag
import com.prinodex.kmpbase.gwble.internal.transport.BleTransport
import com.prinodex.kmpbase.gwble.model.BlePacket
import com.prinodex.kmpbase.gwble.secure.BleSecureChannel
import com.prinodex.kmpbase.logger.GWLog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * FRAGMENT 传输实现
 *
 * 由外部注入实际的 GATT 发送能力，自身只负责组包/拆包/加解密逻辑
 *
 * 接收流程：
 *   逐片调用 [onGattDataReceived]
 *   → [FragmentAssembler] 内存重组帧
 *   → 拼包完成后用 [BleSecureChannel] 解密
 *   → 投入 [incomingPackets]
 *
 * 发送流程：
 *   调用 [send]
 *   → 由外部注入的 [sendToGatt] 写入 GATT
 */
internal class FragmentTransport(
    private val sendToGatt: suspend (ByteArray) -> Unit,
    private val secureChannel: BleSecureChannel,
) : BleTransport {

    private val TAG = makeTag("FragmentTransport")

    private val packetAssembler = FragmentAssembler()
    /**
     * Read and advanced only inside sendMutex. It starts at 1 and wraps from MSG_ID_MAX back to
     * MSG_ID_MIN.
     */
    private var msgId: Int = 1
    private val sendMutex = Mutex()

    /**
     * With replay 1, a late collector immediately gets the last packet. Together with 64 extra
     * slots, emit suspends only once 65 packets are waiting on a slow collector.
     */
    private val _incomingPackets = MutableSharedFlow<BlePacket>(replay = 1, extraBufferCapacity = 64)

    override val incomingPackets: Flow<BlePacket> = _incomingPackets.asSharedFlow()

    override suspend fun onGattDataReceived(data: ByteArray) {
        if (data.size < 4) {
            GWLog.w(TAG, "onGattDataReceived: data too short (${data.size} bytes)")
            return
        }
        // A malformed fragment is dropped alone, and the assembler never sees it.
        val frame = try {
            FragmentFrame.fromBytes(data)
        } catch (e: Exception) {
            GWLog.w(TAG, "onGattDataReceived: failed to parse frame: ${e.message}")
            return
        }
        GWLog.d(TAG, "onGattDataReceived: msgId=${frame.header.msgId}, frameSeq=${frame.header.frameSeq}, " +
              "totalFrames=${frame.header.totalFrames}")

        // A null result means the message is still incomplete, so most fragments stop here.
        val assembledPacket = packetAssembler.addFrame(frame) ?: return

        GWLog.d(TAG, "packet assembled, size=${assembledPacket.data.size}, encrypted=${assembledPacket.isEncrypted}")

        val plainData = if (!assembledPacket.isEncrypted) {
            assembledPacket.data
        } else {
            try {
                secureChannel.decrypt(assembledPacket.data)
            } catch (e: Exception) {
                GWLog.e(TAG, "decrypt failed, packet dropped: ${e.message}")
                // A failed decrypt discards the whole assembled packet silently, and the sender of
                // the GATT data gets no error.
                return
            }
        }

        _incomingPackets.emit(BlePacket(cmdType = assembledPacket.cmdType, payload = plainData))
    }

    override suspend fun send(data: ByteArray, cmdType: Int, isEncrypted: Boolean) {
        GWLog.d(TAG, "send: cmdType=0x${cmdType.toString(16)}, dataSize=${data.size}, isEncrypted=$isEncrypted")
        // sendMutex 保证 msgId 生成与 BLE 写入入队是原子的
        sendMutex.withLock {
            val payload = if (isEncrypted) {
                try {
                    secureChannel.encrypt(data)
                } catch (e: Exception) {
                    GWLog.e(TAG, "encrypt failed, packet not sent: ${e.message}")
                    // Throwing here skips the msgId increment, so the next packet reuses this id.
                    throw e
                }
            } else data

            val packet = FragmentPacket(0, isEncrypted, msgId, cmdType, payload)

            val frames = FragmentSplitter.split(packet, FragmentConstants.MAX_PAYLOAD_SIZE)
            GWLog.d(TAG, "fragmented into ${frames.size} frames, msgId=$msgId")
            // Frames go out in split order, and each write is awaited before the next. If a write
            // throws, the remaining frames are skipped and msgId is not advanced.
            frames.forEach { frame -> sendToGatt(frame.toBytes()) }

            // msgId 循环 1~15
            msgId = if (msgId >= FragmentConstants.MSG_ID_MAX) FragmentConstants.MSG_ID_MIN else msgId + 1
        }
    }

    /**
     * Start and stop only log. Partial fragments held by the assembler and the current msgId
     * survive a stop/start cycle.
     */
    override fun start() {
        GWLog.i(TAG, "start")
    }

    override fun stop() {
        GWLog.i(TAG, "stop")
    }
}
