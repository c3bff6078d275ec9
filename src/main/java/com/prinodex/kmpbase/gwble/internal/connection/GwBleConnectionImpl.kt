/*
 * Wraps one Kable peripheral as a GwBleConnection, turning its state changes into ConnectionState
 * values and wiring GATT writes and notifications to a BleTransport. A state collector started at
 * construction drives the lifecycle: on Connected it logs the services, starts collecting the
 * notify characteristic into the transport, then builds a FragmentTransport or a KcpTransport from
 * the device flags. connect sets up the secure channel for V1 devices before asking the peripheral
 * to connect. send routes payloads through whichever transport exists, and that transport calls
 * back into sendToGatt for raw writes. disconnect always ends in release, which cancels both
 * collectors and stops the transport.
 */
@file:OptIn(kotlin.uuid.ExperimentalUuidApi::class)

package com.prinodex.kmpbase.gwble.internal.connection

import com.juul.kable.Peripheral
import com.juul.kable.State
import com.juul.kable.WriteType
import com.juul.kable.characteristicOf
import com.juul.kable.write
import com.juul.kable.writeWithoutResponse
import com.prinodex.kmpbase.gwble.api.GwBleConnection
import com.prinodex.kmpbase.gwble.internal.platform.negotiateBluetoothMtu
import com.prinodex.kmpbase.gwble.internal.service.DeviceInfoServiceHandler
import com.prinodex.kmpbase.gwble.internal.transport.BleTransport
import com.prinodex.kmpbase.gwble.internal.transport.fragment.FragmentTransport
import com.prinodex.kmpbase.gwble.internal.transport.kcp.KcpTransport
import com.prinodex.kmpbase.gwble.model.BleConstants
import com.prinodex.kmpbase.gwble.model.BleDeviceInfo
import com.prinodex.kmpbase.gwble.model.BleError
import com.prinodex.kmpbase.gwble.model.BlePacket
import com.prinodex.kmpbase.gwble.model.GwBleDevice
import com.prinodex.kmpbase.gwble.secure.BleSecureChannel
import com.prinodex.kmpbase.logger.GWLog
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow

/**
 * GwBleConnection 实现。
 *
 * 通过 Kable Peripheral 实现 GATT 操作，使用 BleTransport 统一发送/接收。
 *
 * 连接流程:
 *   1. 初始化安全通道（V1 密钥由外部提供）
 *   2. peripheral.connect()
 *   3. 监听 peripheral.state → Connected 时:
 *      - 设置 notify 监听 (GIS Notify 特征)
 *      - 创建并启动 BleTransport (KCP 或 纯分片)
 *      - connectionState → Ready
 */
internal class GwBleConnectionImpl(
    private val peripheral: Peripheral,
    override val device: GwBleDevice,
) : GwBleConnection {

    /**
     * Hosts the state collector, the notify collector and the KCP failure handler; release cancels
     * the first two through their jobs, not the scope itself.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    /** 设备信息服务处理器 */
    private val deviceInfoServiceHandler = DeviceInfoServiceHandler(peripheral)

    /** v1 AES 密钥 (仅 V1 设备) */
    private var v1AesKey: ByteArray? = null

    /** 安全通道 */
    private val secureChannel = BleSecureChannel()

    /** 当前运行的传输 (KCP 或 纯分片) */
    private var transport: BleTransport? = null

    /** 状态监听 Job */
    private var stateJob: Job? = null

    /** Notify 监听 Job */
    private var notifyJob: Job? = null

    /** V1 GIS 写特征 */
    private val writeCharacteristic = characteristicOf(
        service = BleConstants.GIS_SERVICE_UUID,
        characteristic = BleConstants.GIS_WRITE_CHARACTERISTIC,
    )

    /** V1 GIS Notify 特征 */
    private val notifyCharacteristic = characteristicOf(
        service = BleConstants.GIS_SERVICE_UUID,
        characteristic = BleConstants.GIS_INDICATE_NOTIFY_CHARACTERISTIC,
    )

    /**
     * Written both by the state collector and by KcpTransport callbacks; Ready is only set once a
     * transport exists.
     */
    private val _connectionState = MutableStateFlow<ConnectionState>(ConnectionState.Idle)
    override val connectionState: StateFlow<ConnectionState> = _connectionState.asStateFlow()

    /**
     * Evaluated on each access: if no transport exists yet, the returned flow fails with
     * NotConnectedError when collected and never picks up a transport created later, so callers
     * should read it after Ready.
     */
    override val incomingPackets: Flow<BlePacket>
        get() = transport?.incomingPackets ?: flow {
            throw BleError.NotConnectedError("Transport not initialized")
        }

    // region Lifecycle

    init {
        // Monitoring begins at construction so state changes emitted by the peripheral from this
        // point are seen; connect restarts it only when release has cancelled it.
        startStateMonitoring()
    }

    /** 记录所有发现的服务和特征 */
    private fun logDiscoveredServices() {
        // With no discovered services the log holds only the header line.
        val sb = StringBuilder("discovered services:")
        peripheral.services.value?.forEach { service ->
            sb.append("\n  Service(${service.serviceUuid})")
            service.characteristics.forEach { char ->
                sb.append("\n    Characteristic(${char.characteristicUuid}, properties=${char.properties})")
                char.descriptors.forEach { desc ->
                    sb.append("\n      Descriptor(${desc.descriptorUuid})")
                }
            }
        }
        GWLog.i(TAG, sb.toString())
    }

    /** GATT 连接建立后：设置 notify + 启动 transport */
    private suspend fun onGattConnected() {
        GWLog.i(TAG, "onGattConnected: device=${device.identifier}, protocolVersion=${device.protocolVersion}, kcp=${device.isKcpEnabled}, ecdh=${device.isEcdhEnabled}")

        // 监听 notify 数据
        notifyJob?.cancel()
        // Any earlier collector is cancelled first so a reconnect does not feed each notification
        // into the transport twice. The collector starts before the transport is assigned below,
        // so notifications arriving in between meet a null transport and are dropped.
        notifyJob = scope.launch {
            try {
                peripheral.observe(notifyCharacteristic).collect { data ->
                    GWLog.d(TAG, "notify received: ${data.size} bytes")
                    transport?.onGattDataReceived(data)
                }
            } catch (e: CancellationException) {
                GWLog.i(TAG, "notify observation cancelled")
            } catch (e: Exception) {
                GWLog.e(TAG, "notify observation error: ${e.message}")
            }
        }

        // Only version 2 honours the KCP and ECDH flags; for example protocolVersion 1 with
        // isKcpEnabled true gives useKcp false and takes the fragment path.
        val isV2 = device.protocolVersion == 2
        val useKcp = isV2 && device.isKcpEnabled
        val useSecure = isV2 && device.isEcdhEnabled

        // The fragment path becomes Ready as soon as start returns, with no Handshaking state in
        // between.
        if (!useKcp) {
            // FragmentTransport: 纯分片 (v1 / v2 without KCP)
            FragmentTransport(
                sendToGatt = { data -> sendToGatt(data) },
                secureChannel = secureChannel,
            ).also { transport = it }.start()
            _connectionState.value = ConnectionState.Ready
        } else {
            // KcpTransport: KCP 可靠传输 (v2 with KCP flag)
            KcpTransport(
                // KCP resends what a failed write lost, so a failed write is only logged here.
                sendToGatt = { data, respond -> runCatching { sendToGatt(data, respond) } },
                secureChannel = secureChannel,
                useEcdh = useSecure,
            ).also {
                // KCP readiness arrives through callbacks: state moves to Handshaking, then Ready
                // when the transport reports it, and onFailed launches disconnect in the scope
                // because disconnect suspends.
                it.initialize(
                    negotiateMtu = { negotiateBluetoothMtu(peripheral) },
                    onHandshaking = { _connectionState.value = ConnectionState.Handshaking },
                    onReady = { _connectionState.value = ConnectionState.Ready },
                    onFailed = { scope.launch { GWLog.e(TAG, "kcpTransport failed"); disconnect() } },
                )
            }.also {
                transport = it
            }
        }
    }

    /** 清理所有资源 */
    private fun release() {
        GWLog.i(TAG, "release: ${device.identifier}")
        // Jobs are nulled so connect sees no active stateJob and starts a fresh collector; the
        // transport reference is kept, though stopped.
        stateJob?.cancel()
        stateJob = null
        notifyJob?.cancel()
        notifyJob = null
        transport?.stop()
    }

    /**
     * 发送数据到 GATT。
     *
     * 此方法由 BleTransport 内部调用 (KCP 数据 / 分片数据)，
     * 业务层应使用 [send] 方法。
     */
    private suspend fun sendToGatt(data: ByteArray, withResponse: Boolean = true) {
        try {
            // The discovered service and characteristic are looked up only to read their
            // properties; the write itself goes to the writeCharacteristic reference built from
            // the constants.
            val gisService = peripheral.services.value?.firstOrNull {
                it.serviceUuid == BleConstants.GIS_SERVICE_UUID
            }
            val writeChar = gisService?.characteristics?.firstOrNull {
                it.characteristicUuid == BleConstants.GIS_WRITE_CHARACTERISTIC
            }
            // 未发现写特征时不做降级，按请求的写类型发送
            val supportsWriteWithResponse = writeChar?.properties?.write ?: true
            val supportsWriteWithoutResponse = writeChar?.properties?.writeWithoutResponse ?: true

            // Switches to the other write type only when the requested one is unsupported; for
            // example withResponse true with properties.write false gives WithoutResponse.
            val effectiveWriteType = if (withResponse && !supportsWriteWithResponse) {
                GWLog.w(TAG, "sendToGatt: writeWithResponse not supported, fallback to WithoutResponse")
                WriteType.WithoutResponse
            } else if (!withResponse && !supportsWriteWithoutResponse) {
                GWLog.w(TAG, "sendToGatt: writeWithoutResponse not supported, fallback to WithResponse")
                WriteType.WithResponse
            } else if (withResponse) {
                WriteType.WithResponse
            } else {
                WriteType.WithoutResponse
            }

            peripheral.write(writeCharacteristic, data, effectiveWriteType)
        } catch (e: Exception) {
            // Failures are logged and rethrown, so the exception reaches the FragmentTransport
            // caller, while the KCP wrapper above absorbs it with runCatching.
            GWLog.e(TAG, "sendToGatt failed: ${e.message}")
            throw e
        }
    }

    /** 启动连接状态监听 */
    private fun startStateMonitoring() {
        stateJob = scope.launch {
            try {
                peripheral.state.collect { state ->
                    GWLog.i(TAG, "peripheral connection state changed: ${state::class.simpleName}")
                    // The three Connecting sub-states collapse into a single Connecting value.
                    when (state) {
                        is State.Connecting.Bluetooth -> {
                            _connectionState.value = ConnectionState.Connecting
                        }
                        is State.Connecting.Services -> {
                            _connectionState.value = ConnectionState.Connecting
                        }
                        is State.Connecting.Observes -> {
                            _connectionState.value = ConnectionState.Connecting
                        }
                        is State.Connected -> {
                            // GATT 连接 + 服务发现完成
                            _connectionState.value = ConnectionState.Connected
                            logDiscoveredServices()
                            // Runs inline in the collector, so later peripheral states are handled
                            // only after transport setup returns.
                            onGattConnected()
                        }
                        is State.Disconnecting -> {
                            _connectionState.value = ConnectionState.Disconnecting
                        }
                        is State.Disconnected -> {
                            // Acts only on a drop from a live state: a Disconnected seen while
                            // Idle, or a repeated one, neither stops the transport nor fires
                            // onDisconnected.
                            if (_connectionState.value !is ConnectionState.Idle &&
                                _connectionState.value !is ConnectionState.Disconnected
                            ) {
                                _connectionState.value = ConnectionState.Disconnected()
                                transport?.stop()
                                onDisconnected?.invoke()
                            }
                        }
                    }
                }
            } catch (e: CancellationException) {
                // Cancellation from release is expected and only logged; any other error ends
                // monitoring until connect restarts it.
                GWLog.i(TAG, "state monitoring cancelled")
            } catch (e: Exception) {
                GWLog.e(TAG, "state monitoring error: ${e.message}")
            }
        }
    }

    /** 断开时的回调 */
    var onDisconnected: (() -> Unit)? = null

    // endregion

    // region Connection

    override suspend fun connect(v1AesKey: ByteArray?): Result<Unit> {
        GWLog.i(TAG, "connect: device=${device.identifier}, hasV1Key=${v1AesKey != null}")
        return try {
            // The stored key also feeds send, where a V1 device counts as encrypted only if a key
            // was given.
            this.v1AesKey = v1AesKey

            // 根据协议版本初始化安全通道
            val isV2 = device.protocolVersion == 2
            // V2 leaves the channel untouched here; the KcpTransport receives the secure channel
            // and the ECDH flag once GATT connects.
            if (isV2) {
                // V2: 此处不初始化安全通道
            } else {
                // V1: 如有 AES 密钥则立即初始化，否则使用纯明文模式
                val key = v1AesKey
                if (key != null) {
                    secureChannel.initV1AesSuspend(key)
                    GWLog.d(TAG, "connect: V1 AES initialized")
                } else {
                    secureChannel.initPlaintext()
                    GWLog.d(TAG, "connect: plaintext mode")
                }
            }

            // After release has cancelled the collector, reconnecting on the same instance needs a
            // new one before the peripheral connects.
            if (stateJob?.isActive != true) {
                startStateMonitoring()
            }
            // Success here means only that connect returned; Connected and Ready are set later by
            // the state collector.
            peripheral.connect()
            GWLog.i(TAG, "connect: success")
            Result.success(Unit)
        } catch (e: CancellationException) {
            // Cancellation is rethrown rather than wrapped in a Result so the caller's coroutine
            // still cancels.
            throw e
        } catch (e: Exception) {
            GWLog.e(TAG, "connect failed: ${e.message}")
            Result.failure(BleError.ConnectionError(e.message ?: "Connect failed"))
        }
    }

    override suspend fun disconnect(): Result<Unit> {
        GWLog.i(TAG, "disconnect: peripheral ${device.identifier}")
        return try {
            peripheral.disconnect()
            Result.success(Unit)
        } catch (e: CancellationException) {
            GWLog.d(TAG, "disconnect cancelled")
            throw e
        } catch (e: Exception) {
            GWLog.e(TAG, "disconnect failed: ${e.message}")
            Result.failure(BleError.ConnectionError(e.message ?: "Disconnect failed"))
        } finally {
            // Runs on success, failure and cancellation alike, so the collectors and the transport
            // are torn down even when the peripheral call throws.
            release()
        }
    }

    override suspend fun readDeviceInfo(): Result<BleDeviceInfo> {
        GWLog.d(TAG, "readDeviceInfo")
        return try {
            val info = deviceInfoServiceHandler.readDeviceInfo()
            GWLog.i(TAG, "readDeviceInfo: success, id=${info.deviceId}, model=${info.model}, firmware=${info.firmwareVersion}, manufacturer=${info.manufacturer}")
            Result.success(info)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            GWLog.e(TAG, "readDeviceInfo failed: ${e.message}")
            // Any failure from the handler surfaces as ServiceDiscoveryError carrying its message.
            Result.failure(BleError.ServiceDiscoveryError(e.message ?: "Read device info failed"))
        }
    }

    override suspend fun send(data: ByteArray, cmdType: Int): Result<Unit> {
        return try {
            // Example: a V1 device connected with a key and a completed handshake sends encrypted,
            // while a V2 device without the ECDH flag sends plain even after the handshake.
            val isEncrypted = secureChannel.isHandshakeComplete && (
                (device.protocolVersion == 1 && v1AesKey != null) ||
                (device.protocolVersion == 2 && device.isEcdhEnabled)
            )
            val isV2 = device.protocolVersion == 2
            val useKcp = isV2 && device.isKcpEnabled

            GWLog.d(TAG, "send: cmdType=0x${cmdType.toString(16)}, size=${data.size}, isEncrypted=$isEncrypted, useKcp=$useKcp")
            // Copied to a local so the KcpTransport type check below can smart-cast it; a missing
            // transport fails fast with WriteError.
            val transport = this.transport
                ?: run {
                    GWLog.e(TAG, "send: transport not initialized")
                    return Result.failure(BleError.WriteError("Transport not initialized"))
                }

            if (useKcp && transport is KcpTransport) {
                // KCP: 发送并等待对端 KCP ACK
                val kcpAckReceived = transport.sendAndWait(data, cmdType, isEncrypted)
                // sendAndWait returning false, meaning no KCP ACK arrived, becomes a WriteError
                // result instead of an exception.
                if (!kcpAckReceived) {
                    GWLog.e(TAG, "send: KCP ACK timeout")
                    return Result.failure(BleError.WriteError("KCP ACK timeout"))
                }
            } else {
                // Every other case sends through the transport without waiting for a KCP ACK.
                transport.send(data, cmdType, isEncrypted)
            }
            GWLog.d(TAG, "send: success")
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            GWLog.e(TAG, "send failed: ${e.message}")
            Result.failure(BleError.WriteError(e.message ?: "Write failed"))
        }
    }

    // endregion
}
