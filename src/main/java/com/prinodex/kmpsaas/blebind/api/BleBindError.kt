/*
 * Sealed set of exceptions for the BLE bind flow; each subclass carries the values that identify
 * its failure and builds its message from them, so callers can branch on the subclass.
 */
package com.prinodex.kmpsaas.blebind.api

/**
 * BLE Bind 模块错误类型
 */
sealed class BleBindError : Exception() {

    /** BLE 连接错误 */
    class ConnectError(override val cause: Throwable) : BleBindError() {
        /**
         * A cause without a message renders as "Connect error: null".
         */
        override val message: String = "Connect error: ${cause.message}"
    }

    /** 鉴权失败 */
    class AuthenticationFailed(val code: Int) : BleBindError() {
        override val message: String = "Authentication failed with code: $code"
    }

    /** 设备返回失败 */
    class DeviceRejected(val code: Int, val cmd: Int) : BleBindError() {
        /**
         * cmd is printed in lowercase hex without padding, e.g. 26 becomes 0x1a, while code stays
         * decimal.
         */
        override val message: String = "Device rejected command 0x${cmd.toString(16)} with code: $code"
    }

    /** 设备返回数据无效 */
    class InvalidResponse(val cmd: Int) : BleBindError() {
        override val message: String = "Invalid response for command 0x${cmd.toString(16)}"
    }

    /** 命令超时 */
    class Timeout(val cmd: Int) : BleBindError() {
        override val message: String = "Command 0x${cmd.toString(16)} timeout"
    }

    /** 设备未找到 */
    class DeviceNotFound(val identifier: String) : BleBindError() {
        override val message: String = "Device not found: $identifier"
    }

    /** 当前平台不支持此操作 */
    class UnsupportedOperation(val operation: String) : BleBindError() {
        override val message: String = "Operation not supported on this platform: $operation"
    }
}
