/*
 * Turns integer status codes from a device into named cases, with Other keeping any value not in
 * the list. Serialization goes through DeviceResponseCodeSerializer, which reads and writes the
 * bare integer.
 */
package com.prinodex.kmpsaas.blebind.model.x.response

import kotlinx.serialization.Serializable

@Serializable(with = DeviceResponseCodeSerializer::class)
sealed class DeviceResponseCode(val code: Int) {
    data object Success : DeviceResponseCode(0)
    data object WifiConnectTimeout : DeviceResponseCode(-1)
    data object WifiNotFound : DeviceResponseCode(-2)
    data object WifiPasswordError : DeviceResponseCode(-3)
    data object WifiSignalTooWeak : DeviceResponseCode(-4)
    data object NotSupport5G : DeviceResponseCode(-5)
    data object UserIdChanged : DeviceResponseCode(-6)
    /**
     * Keeps the raw number, so from(7) gives Other(7), and its code of 7 encodes back unchanged.
     */
    data class Other(val rawCode: Int) : DeviceResponseCode(rawCode)

    companion object Companion {
        fun from(code: Int): DeviceResponseCode = when (code) {
            0 -> Success
            -1 -> WifiConnectTimeout
            -2 -> WifiNotFound
            -3 -> WifiPasswordError
            -4 -> WifiSignalTooWeak
            -5 -> NotSupport5G
            -6 -> UserIdChanged
            else -> Other(code)
        }
    }
}
