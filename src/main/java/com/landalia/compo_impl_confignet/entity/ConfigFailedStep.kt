/*
 * Lists the configuration steps that can fail, each paired with a step code and a Chinese failure
 * label.
 */
package com.landalia.compo_impl_confignet.entity

/**
 * Step codes are strings from "1" to "7", not integers.
 */
enum class ConfigFailedStep(val step: String, val failName: String) {

    CONNECT_BLE_FAILED("1", "蓝牙连接失败"),
    GET_BIND_TOKEN_FAILED("2", "获取token失败"),
    TOKEN_NOT_ONLINE_FAILED("3", "token未上线"),
    DEV_BLE_NOTIFY_CONFIG_FAILED("4", "设备蓝牙通知联网失败"),
    CONNECT_DEV_WIFI_FAILED("5", "连接设备热点失败"),
    BIND_FAILED("6", "绑定接口调用失败"),
    QUERY_BLE_RANDOM_KEY_FAILED("7", "获取蓝牙随机数失败")

}
