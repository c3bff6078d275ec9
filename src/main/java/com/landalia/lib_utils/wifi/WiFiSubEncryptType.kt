package com.landalia.lib_utils.wifi

/**
 * WiFi sub encrypt type
 *
 */
enum class WiFiSubEncryptType(val subType: Int) {
    /**
     * The codes are not in declaration order, so ordinal equals subType only for WEP.
     */
    SUB_TYPE_WIFI_WEP(0), // WEP

    SUB_TYPE_WIFI_WPA_WPA2_PSK(9), // WPA/WPA2 PSK


    SUB_TYPE_WIFI_WPA2_PSK(7), // WPA2 PSK


    SUB_TYPE_WIFI_WPA_PSK(4), // WPA PSK


    SUB_TYPE_WIFI_WPA_WPA2_EAP(8), // WPA/WPA2 EAP


    SUB_TYPE_WIFI_WPA2_EAP(6), // WPA2 EAP


    SUB_TYPE_WIFI_WPA_EAP(3), // WPA EAP

}
