package com.gw.cp_config_net.utils

/**
 * @Description: WiFi更细的加密类型
 * @param subType Int 类型
 */
enum class WiFiSubEncryptType(val subType: Int) {
    /**
     * WIFI 加密方式为 WEP
     */
    SUB_TYPE_WIFI_WEP (0x00),

    /**
     * WIFI 加密方式为 WPA/WPA2
     */
    SUB_TYPE_WIFI_WPA_WPA2_PSK (0x09),
    /**
     * WIFI 加密方式为 WPA2
     */
    SUB_TYPE_WIFI_WPA2_PSK(0x07),
    /**
     * WIFI 加密方式为 WPA
     */
     SUB_TYPE_WIFI_WPA_PSK(0x04),
    /**
     * WIFI 加密方式为 WPA/WPA2 ENTERPRISE
     */
    SUB_TYPE_WIFI_WPA_WPA2_EAP(0x08),

    /**
     * WIFI 加密方式为 WPA2 ENTERPRISE
     */
    SUB_TYPE_WIFI_WPA2_EAP(0x06),
    /**
     * WIFI 加密方式为 WPA ENTERPRISE
     */
    SUB_TYPE_WIFI_WPA_EAP(0x03),

}
