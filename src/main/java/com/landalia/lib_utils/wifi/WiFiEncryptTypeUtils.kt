/*
 * Sorts a network's capability text into coarse and fine encryption enums by case-insensitive
 * substring checks. getEncryptType uses the tokens held in WiFiCapabilities, while
 * getSubEncryptType matches literal PSK and EAP names, and both depend on branch order.
 */
package com.landalia.lib_utils.wifi

object WiFiEncryptTypeUtils {
    private fun isWpa2(capabilities: String): Boolean {
        return (capabilities.contains(WiFiCapabilities.WPA2.capabilities, true)
                || capabilities.contains(WiFiCapabilities.WPA2_EAP.capabilities, true))
    }

    fun getEncryptType(capabilities: String): WiFiEncryptType {
        return when {
            capabilities.isEmpty() -> WiFiEncryptType.NONE
            // SAE alone means WPA3, but a string containing both SAE and PSK falls through to WPA
            // because isWpa2 is true for it.
            capabilities.contains(WiFiCapabilities.WPA3.capabilities, true) && !isWpa2(capabilities) -> WiFiEncryptType.WPA3
            isWpa2(capabilities) -> WiFiEncryptType.WPA
            capabilities.contains(WiFiCapabilities.WEP.capabilities, true) -> WiFiEncryptType.WEP
            else -> WiFiEncryptType.NONE
        }
    }

    fun getSubEncryptType(capabilities: String): WiFiSubEncryptType {
        return when {
            // Empty and unmatched input both fall back to WPA PSK here, whereas getEncryptType
            // returns NONE for them.
            capabilities.isEmpty() -> WiFiSubEncryptType.SUB_TYPE_WIFI_WPA_PSK

            // The combined checks must come before the single ones. "WPA-PSK" is not a substring
            // of "WPA2-PSK", so the pair test is true only when both tokens appear.
            capabilities.contains(
                "WPA-PSK",
                true
            ) && capabilities.contains(
                "WPA2-PSK",
                true
            ) -> WiFiSubEncryptType.SUB_TYPE_WIFI_WPA_WPA2_PSK

            capabilities.contains("WPA2-PSK", true) -> WiFiSubEncryptType.SUB_TYPE_WIFI_WPA2_PSK
            capabilities.contains("WPA-PSK", true) -> WiFiSubEncryptType.SUB_TYPE_WIFI_WPA_PSK

            capabilities.contains(
                "WPA-EAP",
                true
            ) && capabilities.contains(
                "WPA2-EAP",
                true
            ) -> WiFiSubEncryptType.SUB_TYPE_WIFI_WPA_WPA2_EAP

            capabilities.contains("WPA2-EAP", true) -> WiFiSubEncryptType.SUB_TYPE_WIFI_WPA2_EAP
            capabilities.contains("WPA-EAP", true) -> WiFiSubEncryptType.SUB_TYPE_WIFI_WPA_EAP

            capabilities.contains("WEP", true) -> WiFiSubEncryptType.SUB_TYPE_WIFI_WEP
            else -> WiFiSubEncryptType.SUB_TYPE_WIFI_WPA_PSK
        }
    }
}
