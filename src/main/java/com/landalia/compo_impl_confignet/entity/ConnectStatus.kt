/*
 * Maps Wi-Fi connect outcomes to integers: zero means connected and each failure has its own
 * negative code.
 */
package com.landalia.compo_impl_confignet.entity

enum class ConnectStatus(val value: Int) {
    CONNECTED(0),
    WIFI_CONNECT_TIME_OUT(-1), //WIFI连接超时
    WIFI_NOT_FOUND(-2),//WIFI未找到
    WIFI_PASSWORD_ERROR(-3),//WIFI密码错误
    WIFI_SIGNAL_WEAK(-4),//WIFI信号弱
    WIFI_UN_SUPPORT_5G(-5),//当前设备不支持5G频段
    DEV_NEED_RESET(-6),//设备需要重置
}
