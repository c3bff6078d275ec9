package com.gw.cp_config_net.utils

/**
 * @Description WiFi常用加密方式
 * @param type Int 类型
 */
enum class WiFiEncryptType(val type: Int) {
    /**
     * 不加密
     */
    NONE(0x00),

    /**
     * 加密方式
     */
    WEP(0x01),

    /**
     * 加密方式
     */
    WPA(0x02),

    WEP_SHARE(0x03),

    /**
     * getEncryptType never returns WEP_SHARE or WPA2; WPA2 networks are reported as WPA (0x02).
     */
    WPA2(0x04),

    WPA3(0x05)

}
