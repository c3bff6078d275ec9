/*
 * Holds a Wi-Fi network's SSID, password, frequency and encryption type; toString prints only the
 * SSID and password.
 */
package com.landalia.choosewifi_dialog

import com.landalia.lib_utils.wifi.WiFiEncryptType

data class WifiInfoEntity(
    val SSID: String?, val Password: String?,
    val wifiFrequency: Int = 0,
    val wifiEncType: Int = WiFiEncryptType.WPA.type
) {
    override fun toString(): String {
        return "SSID: $SSID, Password: $Password"
    }
}
