/*
 * Int codes that say why a write failed: a generic failure, a timeout, packet splitting, the
 * adapter being off, a missing permission, a disconnect or a busy link.
 */
package com.fenrano.bleconfig.constant

object WriteErrorCode {
    /**
     * 写入失败
     */
    const val WRITE_FAILED = 0

    /**
     * 写入超时
     */
    const val WRITE_TIME_OUT = 1

    /**
     * 分包失败
     */
    const val WRITE_SPLIT_FAILED = 2

    /**
     * 蓝牙未打开
     */
    const val WRITE_NOT_OPEN_BLE = 3

    /**
     * 没有相关权限
     */
    const val WRITE_NO_PERMISSION = 4

    /**
     * 设备已断开
     */
    const val WRITE_DISCONNECT = 5

    /**
     * 连接繁忙，请稍后重试
     */
    const val WRITE_NOW = 6
}
