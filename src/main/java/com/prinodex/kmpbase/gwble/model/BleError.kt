package com.prinodex.kmpbase.gwble.model

/**
 * BLE error types for KMP Raltara BLE library.
 *
 * All errors extend [Exception].
 */
sealed class BleError(message: String) : Exception(message) {
    /** Failed to connect to device */
    class ConnectionError(message: String) : BleError(message)

    /** Service discovery failed */
    class ServiceDiscoveryError(message: String) : BleError(message)

    /** Write operation failed */
    class WriteError(message: String) : BleError(message)

    /** BLE scan error */
    class ScanError(message: String) : BleError(message)

    /** Protocol error */
    class ProtocolError(message: String) : BleError(message)

    /** Operation timeout */
    class TimeoutError(message: String) : BleError(message)

    /** Device not connected when required */
    class NotConnectedError(message: String = "Device not connected") : BleError(message)

    /** Operation not supported for this device type */
    class UnsupportedOperationError(message: String) : BleError(message)
}
