/*
 * Integer error codes for network-setup failures. They run from 1001 to 1012 with no gaps, so a
 * new code would take 1013.
 */
package com.landalia.compo_impl_confignet.entity

object NetErrorCode {

    const val BLE_SEARCH_TIMEOUT = 1001//扫描ble超时
    const val BLE_CONNECT_FAILED = 1002//连接失败且重试三次
    const val MTU_NEGOTIATION_FAILED = 1003//MTU协商失败  未有响应
    const val BLE_RANDOM_NUMBER_REQUEST_FAILED = 1004
    const val GET_TOKEN_FAILED = 1005
    const val CONNECT_DEVICE_WIFI_FAILED = 1006
    const val QR_CODE_CONFIG_TIMEOUT = 1007
    const val BIND_FAILED = 1008
    const val BIND_TIMEOUT = 1009


    const val QUERY_TOKEN_NOT_BINDABLE = 1010
    const val FIRMWARE_NOTIFICATION_FAILED = 1011//固件通知失败
    /**
     * Marks the user leaving setup by choice rather than a step failing.
     */
    const val USER_ACTIVE_EXIT = 1012//用户主动退出配网
}
