/*
 * Int codes for each stage of the device link, from disconnected through connecting, service
 * discovery and notify enabling, plus failure causes such as missing permission, a disabled
 * adapter or an MTU request timeout; the values run from 0 to 10 with no gaps.
 */
package com.fenrano.bleconfig.constant

object BleConnectState {
    /**
     * 断开
     */
    const val STATE_DISCONNECTED = 0

    /**
     * 正在连接
     */
    const val STATE_CONNECTING = 1

    /**
     * 已连接
     */
    const val STATE_CONNECTED = 2

    /**
     * 正在断开
     */
    const val STATE_DISCONNECTING = 3

    /**
     * 服务发现成功
     */
    const val STATE_SERVICE_SUCCESS = 4

    /**
     * 服务发现失败
     */
    const val STATE_SERVICE_FAILED = 5

    /**
     * 没有权限
     */
    const val STATE_NO_PERMISSION = 6

    /**
     * 蓝牙被禁用
     */
    const val STATE_BLE_DISABLE = 7

    /**
     * 连接失败
     */
    const val STATE_CONNECT_FAILED = 8

    /**
     * 通知使能成功
     */
    const val STATE_ENABLE_NOTIFY = 9

    /**
     * 请求 mtu 超时
     */
    const val STATE_REQUEST_MTU_TIME_OUT = 10
}
