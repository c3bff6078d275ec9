/*
 * Maps each security family to the substring looked for in capability strings.
 */
package com.landalia.lib_utils.wifi

/**
 * Wifi capabilities
 *
 */
enum class WiFiCapabilities(val capabilities: String) {
    WEP("WEP"),
    WPA2("PSK"),
    WPA2_EAP("EAP"),
    WPA3("SAE"),
    NONE("")
}
