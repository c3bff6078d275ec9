package com.fenrano.bleconfig.constant

/**
 * Plain Int codes rather than an enum, so a received command outside 0..11 matches none of these
 * names and needs its own handling.
 */
object BleCmdType {
    /**
     * 设置随机码
     */
    const val TYPE_SET_RANDOM_KEY = 0

    /**
     * 接收随机码响应
     */
    const val TYPE_RECEIVE_SET_RANDOM_KEY = 1

    /**
     * 获取 WiFi 列表
     */
    const val TYPE_GET_WIFI_LIST = 2

    /**
     * 接收获取 WiFi 列表响应
     */
    const val TYPE_RECEIVE_GET_WIFI_LIST = 3

    /**
     * 下发 WiFi 密码
     */
    const val TYPE_SET_WIFI_PWD = 4

    /**
     * 接收下发 WiFi 密码响应
     */
    const val TYPE_RECEIVE_SET_WIFI_PWD = 5

    /**
     * 配网进度通知
     */
    const val TYPE_NOTIFY_CONNECT_STATE = 6

    /**
     * 通知配网类型
     */
    const val TYPE_NOTIFY_CONFIG_TYPE = 7

    /**
     * 通知配网信息响应
     */
    const val TYPE_NOTIFY_CONFIG_TYPE_RESPONSE = 8

    /**
     * 接收配网结果
     */
    const val TYPE_RECEIVE_CONFIG_RESULT = 9

    /**
     * 通知配网地点
     */
    const val TYPE_NOTIFY_CONFIG_LANGUAGE = 10

    /**
     * 接收设备 deviceID
     */
    const val TYPE_RECEIVE_DEVICE_ID = 11
}
