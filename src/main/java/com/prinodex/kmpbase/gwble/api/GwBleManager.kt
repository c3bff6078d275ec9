/*
 * Singleton that coordinates BLE scanning and per-device connections. Scanning is handed to a
 * scanner whose result flow is republished as is. Connections are created lazily, keyed by device
 * identifier in a shared map, and each one registers an onDisconnected callback that removes its
 * entry. connect reuses or creates a connection, starts it, then waits for the Ready state.
 * Command traffic uses sendCommand for writes and waitForResponse, which filters a connection's
 * incoming packets by command type; executeCommand subscribes to responses before writing, and the
 * disconnect calls empty the map first and then finish in the background.
 */
package com.prinodex.kmpbase.gwble.api

import com.juul.kable.Peripheral
import com.juul.kable.logs.Logging
import com.prinodex.kmpbase.gwble.internal.connection.ConnectionState
import com.prinodex.kmpbase.gwble.internal.connection.GwBleConnectionImpl
import com.prinodex.kmpbase.gwble.internal.log.KableLogEngine
import com.prinodex.kmpbase.gwble.internal.log.makeTag
import com.prinodex.kmpbase.gwble.internal.scanner.GwBleScanner
import com.prinodex.kmpbase.gwble.internal.scanner.GwBleScannerImpl
import com.prinodex.kmpbase.gwble.model.BleDeviceInfo
import com.prinodex.kmpbase.gwble.model.BleError
import com.prinodex.kmpbase.gwble.model.GwBleDevice
import com.prinodex.kmpbase.logger.GWLog
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

/**
 * BLE 管理入口：扫描、连接生命周期管理。
 * 连接按 identifier 缓存。
 *
 * 生命周期：[startScan] → [connect] → 数据交互 → [disconnect] → [release]。
 */
object GwBleManager {
    private val TAG = makeTag("GwBleManager")

    private val scanner: GwBleScanner = GwBleScannerImpl()
    /**
     * Shared between getConnection, disconnect, disconnectAll and each connection's onDisconnected
     * callback. Creation runs getOrPut inside synchronized on the map so that two concurrent
     * callers for the same identifier create only one connection; removals rely on the map being
     * concurrent.
     */
    internal val connections: MutableMap<String, GwBleConnectionImpl> = ConcurrentHashMap()
    /**
     * Used only to launch disconnect calls, so disconnect and disconnectAll can return without
     * suspending.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * Reflects only the last call to startScan or stopScan, not whether the scanner is actually
     * scanning.
     */
    private val _isScanning = MutableStateFlow(false)
    val isScanning: StateFlow<Boolean> = _isScanning.asStateFlow()
    val scanResults: StateFlow<List<GwBleDevice>> = scanner.scanResults

    // ── 扫描 ──

    fun startScan() {
        GWLog.i(TAG, "startScan")
        _isScanning.value = true
        scanner.startScan()
    }

    fun stopScan() {
        GWLog.i(TAG, "stopScan")
        _isScanning.value = false
        scanner.stopScan()
    }

    // ── 连接 ──

    /**
     * 获取或创建 [GwBleConnection]。已缓存则直接返回，否则创建并缓存。
     */
    fun getConnection(device: GwBleDevice): Result<GwBleConnection> {
        return try {
            // A device with no raw advertisement cannot be turned into a Peripheral. This check
            // runs before the cache lookup, so it fails even when a connection for this identifier
            // is already cached.
            val adv = device.rawAdvertisement
                ?: return Result.failure(BleError.ConnectionError("No advertisement data"))

            val id = device.identifier
            val connection = synchronized(connections) { connections.getOrPut(id) {
                GWLog.i(TAG, "getConnection: create new connection for ${device.identifier}")
                // Kable peripheral built from the advertisement, with its logs sent through
                // KableLogEngine at Data level, which includes payload bytes.
                val peripheral = Peripheral(adv) {
                    logging {
                        engine = KableLogEngine
                        level = Logging.Level.Data
                    }
                }
                GwBleConnectionImpl(peripheral, device).also { conn ->
                    // 连接意外断开时，从缓存中移除，阻止继续跟设备通信
                    conn.onDisconnected = {
                        GWLog.i(TAG, "onDisconnected: remove connection cache for ${device.identifier}")
                        connections.remove(device.identifier)
                    }
                }
            } }
            Result.success(connection)
        } catch (e: Exception) {
            // Exceptions thrown while building the peripheral or connection become a failed Result
            // instead of propagating.
            GWLog.e(TAG, "getConnection failed: ${e.message}")
            Result.failure(BleError.ConnectionError(e.message ?: "Connection failed"))
        }
    }

    /**
     * 连接 [device] 并等待 [ConnectionState.Ready]。
     * 如果已经是 Ready 状态，立即返回成功。
     */
    suspend fun connect(device: GwBleDevice): Result<Unit> {
        return try {
            // Any failure from getConnection is already a BleError.ConnectionError, so it is
            // returned unchanged.
            val connection = getConnection(device).getOrElse { return Result.failure(it) }

            // 已经 Ready 则直接返回
            if (connection.connectionState.value is ConnectionState.Ready) {
                return Result.success(Unit)
            }

            // 启动连接
            GWLog.i(TAG, "connect: connecting to ${device.identifier}")
            // A failed start is reported at once, without waiting for the 30-second Ready timeout.
            val connectResult = connection.connect()
            if (connectResult.isFailure) {
                val reason = connectResult.exceptionOrNull()?.message ?: "Connection failed"
                return Result.failure(BleError.ConnectionError(reason))
            }

            // 等待 Ready 状态，最多 30 秒
            withTimeout(30_000) {
                // StateFlow replays its current value, so if Ready was reached between connect()
                // and this line, first returns immediately.
                connection.connectionState.first { it is ConnectionState.Ready }
            }
            GWLog.i(TAG, "connect: connected to ${device.identifier}")
            Result.success(Unit)
        } catch (e: TimeoutCancellationException) {
            // This clause comes before the CancellationException clause, so a timeout becomes a
            // TimeoutError result. Any other cancellation is rethrown below so the caller's
            // cancellation is not turned into a failed Result.
            GWLog.e(TAG, "connect: timeout waiting for Ready state")
            Result.failure(BleError.TimeoutError("Connection ready timeout"))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            GWLog.e(TAG, "connect failed: ${e.message}")
            Result.failure(BleError.ConnectionError(e.message ?: "Connection failed"))
        }
    }

    fun disconnect(device: GwBleDevice) {
        GWLog.i(TAG, "disconnect: ${device.identifier}")
        scope.launch {
            // The entry is removed before disconnecting, so a later getConnection for this device
            // builds a fresh connection even while the old one is still closing.
            connections.remove(device.identifier)?.disconnect()
        }
    }

    fun disconnectAll() {
        GWLog.i(TAG, "disconnectAll: count=${connections.size}")
        // The disconnect jobs work from this copy while the live map is emptied.
        val snapshot = connections.toMap()
        connections.clear()
        snapshot.values.forEach { connection ->
            scope.launch { connection.disconnect() }
        }
    }

    fun release() {
        GWLog.i(TAG, "release: stop scan and disconnect all")
        stopScan()
        disconnectAll()
    }

    // ── 上行：等待响应数据（带 timeout）───────────────────────────

    /**
     * 等待对端返回 [responseCmd] 响应数据。
     * 如需并发安全，先 [waitForResponse] 后 [sendCommand]。
     *
     * @throws BleError.TimeoutError 等待超时
     * @throws BleError.ConnectionError 连接不存在或其他失败
     */
    suspend fun waitForResponse(
        device: GwBleDevice,
        responseCmd: Int,
        timeoutMs: Long? = null,
    ): ByteArray {
        GWLog.d(TAG, "waitForResponse: responseCmd=0x${responseCmd.toString(16)}, timeout=${timeoutMs?.let { "$it ms" } ?: "default(${DEFAULT_CMD_TIMEOUT_MS} ms)"}")
        return try {
            // This call creates and caches a connection if none exists. Waiting on a device that
            // was never connected therefore ends only by timeout, not with a connection error.
            val conn = getConnection(device)
                .getOrElse { throw BleError.ConnectionError(it.message ?: "Failed to get connection") }
            // Example: when timeoutMs is null, the wait is 60000 ms.
            val timeout = timeoutMs ?: DEFAULT_CMD_TIMEOUT_MS
            val packet = withTimeout(timeout) {
                // Packets whose cmdType differs from responseCmd are skipped, and the first
                // matching packet ends the wait.
                conn.incomingPackets.first { it.cmdType == responseCmd }
            }
            GWLog.d(TAG, "waitForResponse: received 0x${responseCmd.toString(16)}, payloadSize=${packet.payload.size}")
            packet.payload
        } catch (e: TimeoutCancellationException) {
            GWLog.w(TAG, "waitForResponse: timeout for 0x${responseCmd.toString(16)}")
            throw BleError.TimeoutError("Timeout waiting for response 0x${responseCmd.toString(16)}")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other failure, including the ConnectionError thrown above, is rethrown as a
            // ConnectionError that keeps its message.
            throw BleError.ConnectionError(e.message ?: "Wait for response failed")
        }
    }

    // ── 下行：发送命令 ─────────────────────────────────────────────

    /**
     * 发送命令到设备。
     * 如需并发安全，先 [waitForResponse] 后 [sendCommand]。
     *
     * @throws BleError.ConnectionError 连接不存在
     * @throws BleError.WriteError 发送失败
     */
    @Throws(BleError.ConnectionError::class, BleError.WriteError::class)
    suspend fun sendCommand(
        device: GwBleDevice,
        requestCmd: Int,
        dataProvider: () -> ByteArray,
    ) {
        GWLog.d(TAG, "sendCommand: requestCmd=0x${requestCmd.toString(16)}")
        val conn = getConnection(device)
            .getOrElse { throw BleError.ConnectionError(it.message ?: "Failed to get connection") }
        // The provider runs only after a connection is obtained, so it is not called when the
        // lookup fails.
        val data = dataProvider()
        val result = conn.send(data, requestCmd)
        if (result.isFailure) {
            throw BleError.WriteError(result.exceptionOrNull()?.message ?: "Send failed")
        }
    }

    // ── 组合：发送命令 + 等待响应（带 timeout）───────────────────

    /**
     * 发送命令并等待响应，组合了 [waitForResponse] + [sendCommand]。
     * 先启动响应等待再写数据，避免竞态。
     *
     * @param dataProvider 生成发送数据，在获取连接之后调用
     * @throws BleError.ConnectionError 连接不存在
     * @throws BleError.WriteError 发送失败
     * @throws BleError.TimeoutError 等待超时
     */
    @Throws(BleError.ConnectionError::class)
    suspend fun executeCommand(
        device: GwBleDevice,
        requestCmd: Int,
        responseCmd: Int,
        timeoutMs: Long? = null,
        dataProvider: () -> ByteArray,
    ): ByteArray {
        GWLog.d(TAG, "executeCommand: requestCmd=0x${requestCmd.toString(16)}, responseCmd=0x${responseCmd.toString(16)}")
        val conn = getConnection(device)
            .getOrElse { throw BleError.ConnectionError(it.message ?: "Failed to get connection") }
        val data = dataProvider()

        return coroutineScope {
            // UNDISPATCHED runs waitForResponse on this thread until its first suspension, which
            // is inside the collection of incomingPackets. The response listener is therefore in
            // place before send writes, so a fast reply is not missed.
            val deferred = async(start = CoroutineStart.UNDISPATCHED) { waitForResponse(device, responseCmd, timeoutMs) }
            val sendResult = conn.send(data, requestCmd)
            if (sendResult.isFailure) {
                // Cancelling the waiter stops coroutineScope from waiting up to the full timeout
                // before the WriteError can propagate.
                deferred.cancel()
                throw BleError.WriteError(sendResult.exceptionOrNull()?.message ?: "Send failed")
            }
            // await rethrows the TimeoutError or ConnectionError raised by waitForResponse, or
            // returns the matching payload.
            deferred.await()
        }
    }

    // ── 设备静态信息 ──

    suspend fun readDeviceInfo(device: GwBleDevice): Result<BleDeviceInfo> {
        return try {
            val conn = getConnection(device).getOrElse { return Result.failure(it) }
            // Failures from reading device info become ServiceDiscoveryError, while thrown
            // exceptions map to ConnectionError below.
            conn.readDeviceInfo()
                .fold(
                    onSuccess = { Result.success(it) },
                    onFailure = { Result.failure(BleError.ServiceDiscoveryError(it.message ?: "Read device info failed")) },
                )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Result.failure(BleError.ConnectionError(e.message ?: "Read device info failed"))
        }
    }

    // ── 常量 ──

    private const val DEFAULT_CMD_TIMEOUT_MS = 60_000L
}
