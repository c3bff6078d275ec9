package com.gw.cp_config_net.utils

/**
 * @Description wifi加密类型，通过capabilities可以检测wifi的加密类型
 *
 * @see WiFiEncryptType 常用加密方式
 */
enum class WiFiCapabilities(val capabilities: String) {
    /**
     * [WiFiEncryptType.WEP]
     */
    WEP("WEP"),

    /**
     * [WiFiEncryptType.WPA]
     */
    WPA2("PSK"),

    /**
     * [WiFiEncryptType.WPA]
     */
    WPA2_EAP("EAP"),

    /**
     * [WiFiEncryptType.WPA3]
     */
    WPA3("SAE"),

    /**
     * Matched as substrings of ScanResult.capabilities, ignoring case.
     */
    NONE("")

}
