package com.fenrano.bleconfig

import android.bluetooth.le.ScanResult

/**
 * 扫描监听器
 */
interface BleScanListener {

    /**
     * 扫描到的所有设备
     *
     * @param scanResult 设备信息
     */
    fun allScanResult(scanResult: ScanResult)

    /**
     * 扫描到网关设备
     *
     * @param scanResult       扫描结果
     * @param supportWifi4GStatus 是否支持扫描附近wifi，可用的4gcsq信号强度
     */
    fun gwDeviceScanResult(scanResult: ScanResult, supportWifi4GStatus: Int)

    /**
     * 扫描失败
     */
    fun scanFailed(errorCode: Int)

    /**
     * 扫描结束
     */
    fun scanFinish()
}
