/*
 * Carries application packets over a KCP reliable-delivery session that runs on a BLE GATT link.
 * On the way out, data is TLV-encoded and optionally encrypted, then queued in KcpCore. KcpCore's
 * output callback copies each datagram and launches a coroutine to write it to GATT. On the way
 * in, GATT bytes go to KcpCore.input, complete messages are drained, then decrypted, TLV-decoded
 * and emitted as BlePacket. All KcpCore calls are serialised by kcpMutex, while start() runs a
 * loop that calls update every 10 ms. initialize() sets the MTU and then either marks the channel
 * plaintext or runs an ECDH handshake, whose replies go to onHandshakeMessage instead of the
 * packet flow.
 */
package com.prinodex.kmpbase.gwble.internal.transport.kcp

import com.prinodex.kmpbase.gwble.internal.kcp.KcpConstants
import com.prinodex.kmpbase.gwble.internal.kcp.KcpCore
import com.prinodex.kmpbase.gwble.internal.kcp.KcpOutput
import com.prinodex.kmpbase.gwble.internal.kcp.decode16u
import com.prinodex.kmpbase.gwble.internal.kcp.decode32u
import com.prinodex.kmpbase.gwble.internal.kcp.decode8u
import com.prinodex.kmpbase.gwble.internal.log.makeTag
import com.prinodex.kmpbase.gwble.internal.transport.BleTransport
import com.prinodex.kmpbase.gwble.model.BleConstants
import com.prinodex.kmpbase.gwble.model.BlePacket
import com.prinodex.kmpbase.gwble.secure.BleSecureChannel
import com.prinodex.kmpbase.logger.GWLog
import kotlin.time.TimeSource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * KCP 传输层实现
 *
 * 架构：应用层直接管理 KcpCore 实例，外部只传入 sendToGatt 和 secureChannel。
 *
 * 数据流：
 * 发送：send(data, cmdType, isEncrypted) → TlvFrame.encode/encrypt → KcpCore.send → OutputCallback → sendToGatt
 * 接收：onGattDataReceived → KcpCore.input → buffer → KcpCore.recv → secureChannel.decrypt → TlvFrame.decode → emit
 */
internal class KcpTransport(
    private val sendToGatt: suspend (ByteArray, Boolean) -> Unit,
    private val secureChannel: BleSecureChannel,
    private val useEcdh: Boolean = false,
) : BleTransport {

    private val TAG = makeTag("KcpTransport")
    /**
     * The scope has no parent job, and stop() cancels only updateJob, so GATT writes already
     * launched here keep running after stop().
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    // KCP 核心实例
    private val kcp: KcpCore

    // 互斥锁，确保所有 kcp 操作线程安全
    private val kcpMutex = Mutex()

    // 解析后的数据包 Flow
    private val _incomingPackets = MutableSharedFlow<BlePacket>(replay = 1, extraBufferCapacity = 64)
    /**
     * With replay = 1, a new collector first receives the most recent packet; the extra buffer of
     * 64 lets emit return without waiting for slow collectors until it fills.
     */
    override val incomingPackets: Flow<BlePacket> = _incomingPackets.asSharedFlow()

    // 更新协程 Job
    private var updateJob: Job? = null

    // 握手阶段消息回调（握手完成前收到的数据转发到这里）
    var onHandshakeMessage: (suspend (ByteArray) -> Unit)? = null

    // 握手是否已完成，区分握手阶段和数据阶段
    private var handshakeComplete = false

    /**
     * The output callback is the only path from KcpCore to GATT.
     */
    init {
        // 创建 KCP 输出回调：将 KCP 包发送到 GATT
        val kcpOutput = KcpOutput { buffer, size ->
            // 复制 buffer 中的有效数据
            val packetData = buffer.copyOf(size)
            // copyOf(size) takes only the valid bytes into a new array that the launched write
            // owns, and the same copy is parsed for the log.
            val segments = parseKcpSegments(packetData)
            GWLog.i(TAG, "kcpOutput: sending, size=$size, segments=$segments")

            scope.launch {
                sendToGatt(packetData, false)
            }
        }

        // Conversation id 1 is given to KcpCore here; the window is 16 segments each way.
        kcp = KcpCore(1, kcpOutput).apply {
            noDelay(1, 20, 2, 1)
            wndSize(16, 16)
            setRxRto(1000)
        }
    }

    /**
     * 解析 KCP 协议数据，遍历所有 segment 并生成可读信息
     */
    private fun parseKcpSegments(data: ByteArray): List<String> {
        val segments = mutableListOf<String>()
        var offset = 0
        // Segment headers are 24 bytes: conv at 0, cmd at 4, frg at 5, wnd at 6, ts at 8, sn at
        // 12, una at 16, len at 20. For example, a 34-byte datagram with one PUSH of len 10 moves
        // offset from 0 to 34, which ends the loop.
        while (offset + KcpConstants.IKCP_OVERHEAD <= data.size) {
            val conv = decode32u(data, offset).toInt()
            val cmd = decode8u(data, offset + 4)
            val frg = decode8u(data, offset + 5)
            val wnd = decode16u(data, offset + 6)
            val ts = decode32u(data, offset + 8).toInt()
            val sn = decode32u(data, offset + 12).toInt()
            val una = decode32u(data, offset + 16).toInt()
            val len = decode32u(data, offset + 20).toInt()

            val cmdStr = when (cmd) {
                KcpConstants.IKCP_CMD_PUSH -> "PUSH"
                KcpConstants.IKCP_CMD_ACK -> "ACK"
                KcpConstants.IKCP_CMD_WASK -> "WASK"
                KcpConstants.IKCP_CMD_WINS -> "WINS"
                else -> "CMD($cmd)"
            }
            segments.add("$cmdStr(sn=$sn,ts=$ts,una=$una,len=$len,frg=$frg,wnd=$wnd,conv=$conv)")

            offset += KcpConstants.IKCP_OVERHEAD + len
            // 安全检查，防止溢出
            if (offset < 0) break
        }
        return segments
    }

    /**
     * GATT 数据到达时调用，记录 segment 信息后喂给 KCP 并取出完整消息
     */
    override suspend fun onGattDataReceived(data: ByteArray) {
        val segments = parseKcpSegments(data)
        GWLog.i(TAG, "onGattDataReceived: len=${data.size}, segments=$segments")

        val messages = mutableListOf<ByteArray>()
        // Messages are collected under the lock and handled after it is released, so decryption
        // and a suspending emit do not block update or send.
        kcpMutex.withLock {
            // 喂给 KCP
            kcp.input(data)

            // 尝试接收完整消息
            val rcvBuf = rcvBuf
            while (true) {
                val peekSize = kcp.peekSize()
                // A negative peek means no complete message is waiting; the loop drains every
                // complete message, and zero-length results are skipped.
                if (peekSize < 0) break

                val buf = if (peekSize > rcvBuf.size) ByteArray(peekSize) else rcvBuf
                val n = kcp.recv(buf, peekSize)
                if (n < 0) break
                if (n > 0) {
                    val message = buf.copyOf(n)
                    messages.add(message)
                }
            }
        }
        for (message in messages) {
            handleKcpMessage(message)
        }
    }

    /**
     * 处理通过 KCP 收到的完整消息
     * 流程：secureChannel.decrypt → TlvFrame.decode → emit BlePacket
     */
    private suspend fun handleKcpMessage(message: ByteArray) {
        // ECDH 握手阶段：直接透传，不经过 TLV 解码
        if (useEcdh && !handshakeComplete) {
            // During the ECDH handshake the whole message is passed on raw; if no callback is set,
            // the message is dropped.
            GWLog.i(TAG, "kcpHandle: handshake data (${message.size} bytes)")
            onHandshakeMessage?.invoke(message)
            return
        }

        try {
            // 1. 通过安全通道解密
            val decryptedData = secureChannel.decrypt(message)

            // 2. TLV 解码
            if (decryptedData.size >= 4) {
                // Decrypted results shorter than 4 bytes are discarded without a log line.
                val frame = TlvFrame.decode(decryptedData)
                val cmdType = frame.cmdType
                val payload = frame.payload

                // The payload is decoded as UTF-8 only for logging, whatever it holds.
                val contentStr = payload.decodeToString()
                GWLog.i(TAG, "kcpHandle: cmdType=0x${cmdType.toString(16)}, len=${payload.size}, content=$contentStr}")

                val packet = BlePacket(cmdType = cmdType, payload = payload)
                _incomingPackets.emit(packet)
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the caller's coroutine still stops. Any other failure is
            // logged and drops just this message, and the caller goes on to the next one.
            throw e
        } catch (e: Exception) {
            GWLog.e(TAG, "handleKcpMessage: error ${e.message}")
        }

    }

    /**
     * This method returns once the frame is queued in KcpCore and does not wait for an
     * acknowledgement (see sendAndWait). It is not gated on handshakeComplete.
     */
    override suspend fun send(data: ByteArray, cmdType: Int, isEncrypted: Boolean) {
        GWLog.d(TAG, "send: cmdType=0x${cmdType.toString(16)}, dataSize=${data.size}, isEncrypted=$isEncrypted")
        // 1. TLV 编码
        val packet = TlvFrame.create(cmdType, data).encode()

        // 2. 通过安全通道加密
        val encryptedData = if (isEncrypted) secureChannel.encrypt(packet) else packet

        // 3. 喂给 KCP
        kcpMutex.withLock {
            kcp.send(encryptedData)
        }
    }

    /**
     * 发送数据并等待数据被对端确认
     *
     * @param data 要发送的数据
     * @param cmdType 命令类型（TLV）
     * @param isEncrypted 是否加密
     * @param timeoutMs 超时时间（毫秒），待确认数量减少时重新计时
     * @return true=全部确认，false=等待超时
     */
    suspend fun sendAndWait(
        data: ByteArray,
        cmdType: Int,
        isEncrypted: Boolean,
        timeoutMs: Long = 5000
    ): Boolean {
        // 发送数据
        send(data, cmdType, isEncrypted)

        // The value -1 means nothing has been seen yet, so the first poll always starts the timer.
        // For example, if waitSnd falls from 5 to 3, the timer restarts; if it then stays at 3 for
        // timeoutMs, the result is false. A rise in waitSnd neither resets the timer nor updates
        // lastWaitSnd.
        var lastWaitSnd = -1
        var startTime = TimeSource.Monotonic.markNow()

        while (true) {
            // 锁内读取 KCP 待确认数量
            val waitSnd = kcpMutex.withLock {
                kcp.waitSnd()
            }

            // 检查是否所有数据已确认
            if (waitSnd == 0) {
                GWLog.d(TAG, "sendAndWait: all data acknowledged")
                return true
            }

            // 有进展时重新计时
            if (waitSnd < lastWaitSnd || lastWaitSnd == -1) {
                startTime = TimeSource.Monotonic.markNow()
                lastWaitSnd = waitSnd
            }

            // 超时检查
            if (startTime.elapsedNow().inWholeMilliseconds >= timeoutMs) {
                GWLog.w(TAG, "sendAndWait: timeout, waitSnd=$waitSnd")
                return false
            }

            // 短暂休眠后继续检查
            delay(10)
        }
    }

    suspend fun sendHandshake(packet: ByteArray) {
        kcpMutex.withLock {
            // The handshake packet goes into KCP as given, with no TLV framing or encryption
            // applied here.
            kcp.send(packet)
        }
    }

    override fun start() {
        // This null check keeps repeated calls from starting a second update loop; the check is
        // not guarded by a lock.
        if (updateJob != null) {
            GWLog.w(TAG, "start: already started")
            return
        }

        GWLog.i(TAG, "start")

        updateJob = scope.launch {
            val startTime = TimeSource.Monotonic.markNow()

            while (isActive) {
                // 自启动以来经过的毫秒数作为 KCP 当前时间
                val current = startTime.elapsedNow().inWholeMilliseconds.toInt()

                kcpMutex.withLock {
                    kcp.update(current)
                }

                // 每 10ms 调用一次 update
                delay(10)
            }
        }
    }

    override fun stop() {
        GWLog.i(TAG, "stop")
        // Only the update loop stops. KcpCore state and the handshake flag are kept, so a later
        // start() resumes the same session with a fresh clock.
        updateJob?.cancel()
        updateJob = null
    }

    /**
     * 设置 MTU（在协商完成后调用）
     * KCP 使用的 mtu = 协商 MTU - 2
     */
    fun updateMtu(mtu: Int) {
        // For example, a negotiated MTU of 185 gives KCP an MTU of 183.
        val kcpMtu = mtu - 2
        GWLog.i(TAG, "updateMtu: use mtu=$kcpMtu")
        kcp.setMtu(kcpMtu)
    }

    // 接收缓冲区
    private val rcvBuf = ByteArray(4096)

    /**
     * 协商 MTU 并启动 KCP 传输
     *
     * @param negotiateMtu MTU 协商回调，返回协商后的 MTU 值
     * @param onHandshaking 握手开始时回调
     * @param onReady KCP 就绪时回调
     * @param onFailed 握手失败时回调
     */
    suspend fun initialize(
        negotiateMtu: suspend () -> Int,
        onHandshaking: (() -> Unit)? = null,
        onReady: (() -> Unit)? = null,
        onFailed: (() -> Unit)? = null,
    ) {
        // 1. 协商 MTU
        try {
            val mtu = negotiateMtu()
            GWLog.i(TAG, "MTU negotiated: $mtu")
            updateMtu(mtu)
        } catch (e: Exception) {
            // A failed negotiation is only logged, and KcpCore keeps whatever MTU it already had.
            GWLog.w(TAG, "MTU negotiation failed: ${e.message}")
        }

        if (!useEcdh) {
            // In plaintext mode, onReady fires as soon as the update loop starts, with no exchange
            // with the device.
            secureChannel.initPlaintext()
            start()
            onReady?.invoke()
            return
        }

        // 初始化 ECDH 安全通道
        secureChannel.initV2Ecdh()

        // 设置握手消息回调（handleKcpMessage 将握手数据转发到这里）
        onHandshakeMessage = { data ->
            try {
                val frame = TlvFrame.decode(data)
                if (frame.cmdType == BleConstants.SEC_MSG_RECV_ECDH_PUBKEY) {
                    // 处理设备公钥
                    secureChannel.handleDevicePublicKey(data)
                    markHandshakeComplete()
                    onReady?.invoke()
                }
            } catch (e: Exception) {
                GWLog.e(TAG, "handshake failed: ${e.message}")
                onFailed?.invoke()
            }
        }
        // 启动 KCP 以处理传入的握手数据
        start()

        // 3. 启动握手
        val packet = secureChannel.initiateHandshake()
        sendHandshake(packet)
        onHandshaking?.invoke()
    }

    /**
     * 标记握手完成，后续数据将走正常 TLV + 加密路径
     */
    fun markHandshakeComplete() {
        // After this write, handleKcpMessage decrypts and TLV-decodes every message. The flag is
        // written without a lock.
        handshakeComplete = true
        GWLog.i(TAG, "handshake complete")
    }
}
