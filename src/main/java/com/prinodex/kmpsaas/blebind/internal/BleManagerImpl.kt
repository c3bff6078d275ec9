package com.prinodex.kmpsaas.blebind.internal

import com.prinodex.kmpbase.gwble.api.GwBleManager
import com.prinodex.kmpbase.gwble.model.BleDeviceInfo
import com.prinodex.kmpbase.gwble.model.BleError
import com.prinodex.kmpbase.gwble.model.GwBleDevice
import com.prinodex.kmpbase.logger.GWLog
import com.prinodex.kmpsaas.blebind.api.BleBindError
import com.prinodex.kmpsaas.blebind.api.IBleManagerApi
import com.prinodex.kmpsaas.blebind.internal.log.makeTag

import java.util.concurrent.CancellationException

import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.StateFlow

/**
 * BleManager implementation.
 * Delegates to GwBleManager and wraps errors into BleBindError.
 * Timeout errors are converted to BleBindError.Timeout.
 */
internal open class BleManagerImpl : IBleManagerApi {

    private val TAG = makeTag("BleManagerImpl")

    /**
     * Both flows come straight from GwBleManager, so every instance sees the same shared scan
     * state.
     */
    override val isScanning: StateFlow<Boolean> = GwBleManager.isScanning

    override val scanResults: StateFlow<List<GwBleDevice>> = GwBleManager.scanResults

    override suspend fun connect(device: GwBleDevice) {
        GWLog.i(TAG, "connect: device=${device.identifier}")
        try {
            // Only a failed Result becomes ConnectError; anything GwBleManager.connect throws
            // directly, other than cancellation, passes up unwrapped.
            val result = GwBleManager.connect(device)
            if (result.isFailure) {
                throw BleBindError.ConnectError(
                    result.exceptionOrNull() ?: Exception("Connection failed"),
                )
            }
        } catch (e: CancellationException) {
            GWLog.d(TAG, "connect: cancelled")
            // Cancellation must propagate so the caller's coroutine stops instead of treating it
            // as a connection failure.
            throw e // Rethrow without wrapping
        }
    }

    override suspend fun disconnect(device: GwBleDevice) {
        GWLog.i(TAG, "disconnect: device=${device.identifier}")
        // Errors are not wrapped here and reach the caller as thrown.
        GwBleManager.disconnect(device)
    }

    override suspend fun readDeviceInfo(device: GwBleDevice): BleDeviceInfo {
        GWLog.i(TAG, "readDeviceInfo: device=${device.identifier}")
        return try {
            val result = GwBleManager.readDeviceInfo(device)
            if (result.isFailure) {
                throw BleBindError.ConnectError(
                    result.exceptionOrNull() ?: Exception("Read device info failed"),
                )
            }
            // Reached only on success, so getOrThrow returns the value here and never throws.
            result.getOrThrow()
        } catch (e: CancellationException) {
            throw e // Rethrow without wrapping
        } catch (e: BleBindError) {
            // Rethrown unchanged so the ConnectError thrown in this try is not wrapped a second
            // time by the Exception handler below.
            throw e
        } catch (e: Exception) {
            throw BleBindError.ConnectError(e)
        }
    }

    /**
     * Execute a sub-command protocol handshake.
     * Sends a request via [dataProvider] and waits for the corresponding response.
     *
     * @param device The BLE device to communicate with.
     * @param requestCmd The command ID for the request.
     * @param responseCmd The expected response command ID.
     * @param timeoutMs Timeout in milliseconds, or null.
     * @param dataProvider Lambda to collect and serialize request data.
     * @return The raw response bytes.
     */
    internal suspend fun executeCommand(
        device: GwBleDevice,
        requestCmd: Int,
        responseCmd: Int,
        timeoutMs: Long? = null,
        dataProvider: () -> ByteArray,
    ): ByteArray {
        // toString(16) gives lowercase hex without padding: 26 logs as "0x1a", and a negative id
        // such as -1 logs as "0x-1".
        GWLog.d(TAG, "executeCommand: requestCmd=0x${requestCmd.toString(16)}, responseCmd=0x${responseCmd.toString(16)}")
        return try {
            GwBleManager.executeCommand(device, requestCmd, responseCmd, timeoutMs, dataProvider)
        } catch (e: TimeoutCancellationException) {
            // This catch must stay above CancellationException: TimeoutCancellationException is a
            // subclass of it, so swapping them would rethrow timeouts as plain cancellation
            // instead of BleBindError.Timeout.
            GWLog.w(TAG, "executeCommand: timeout waiting for 0x${responseCmd.toString(16)}")
            throw BleBindError.Timeout(requestCmd)
        } catch (e: CancellationException) {
            GWLog.d(TAG, "executeCommand: cancelled")
            throw e
        } catch (e: BleError.TimeoutError) {
            // Must stay above the BleError catch so timeout errors are not caught there and
            // wrapped as ConnectError. Both timeout paths report requestCmd, not responseCmd.
            throw BleBindError.Timeout(requestCmd)
        } catch (e: BleError) {
            throw BleBindError.ConnectError(e)
        } catch (e: Exception) {
            throw BleBindError.ConnectError(e)
        }
    }

    override fun startScan() {
        GWLog.i(TAG, "startScan")
        GwBleManager.startScan()
    }

    override fun stopScan() {
        GWLog.i(TAG, "stopScan")
        GwBleManager.stopScan()
    }

    /**
     * Send a BLE command without waiting for response (Fire-and-Forget).
     * @param dataProvider Lambda to collect and serialize request data.
     */
    internal suspend fun sendCommand(
        device: GwBleDevice,
        requestCmd: Int,
        dataProvider: () -> ByteArray,
    ) {
        GWLog.d(TAG, "sendCommand: requestCmd=0x${requestCmd.toString(16)}")
        try {
            GwBleManager.sendCommand(device, requestCmd, dataProvider)
        } catch (e: CancellationException) {
            GWLog.d(TAG, "sendCommand: cancelled")
            throw e
        } catch (e: BleError) {
            throw BleBindError.ConnectError(e)
        } catch (e: Exception) {
            throw BleBindError.ConnectError(e)
        }
    }

    /**
     * Wait for a specific response from a pending command.
     * See [GwBleManager.waitForResponse] for full semantics.
     *
     * @param device The BLE device.
     * @param responseCmd The expected response command ID.
     * @param timeoutMs Timeout in milliseconds, or null.
     * @return The raw response data.
     * @throws BleBindError.Timeout if the response is not received within timeout.
     */
    internal suspend fun waitForResponse(
        device: GwBleDevice,
        responseCmd: Int,
        timeoutMs: Long? = null,
    ): ByteArray {
        GWLog.d(TAG, "waitForResponse: responseCmd=0x${responseCmd.toString(16)}")
        return try {
            GwBleManager.waitForResponse(device, responseCmd, timeoutMs)
        } catch (e: TimeoutCancellationException) {
            GWLog.w(TAG, "waitForResponse: timeout for 0x${responseCmd.toString(16)}")
            // Unlike executeCommand, the timeout here carries responseCmd, since no request id is
            // known at this point.
            throw BleBindError.Timeout(responseCmd)
        } catch (e: CancellationException) {
            throw e
        } catch (e: BleError.TimeoutError) {
            throw BleBindError.Timeout(responseCmd)
        } catch (e: BleError) {
            throw BleBindError.ConnectError(e)
        } catch (e: Exception) {
            throw BleBindError.ConnectError(e)
        }
    }
}
