package com.landalia.lib_utils.wifi

/**
 * Wifi encrypt type
 *
 */
enum class WiFiEncryptType(val type: Int) {
    /**
     * WPA is returned for any PSK or EAP network, WPA2 included.
     */
    NONE(0),
    WEP(1),
    WPA(2),
    WPA3(3)
}
