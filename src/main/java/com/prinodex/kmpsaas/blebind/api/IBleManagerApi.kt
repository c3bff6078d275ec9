/*
 * Base contract: scanning is started and stopped without suspending and observed through
 * StateFlows, while connect, disconnect and device-info reads suspend and may throw.
 */
package com.prinodex.kmpsaas.blebind.api

import com.prinodex.kmpbase.gwble.model.BleDeviceInfo
import com.prinodex.kmpbase.gwble.model.GwBleDevice

import kotlinx.coroutines.flow.StateFlow

/**
 * BLE 管理器基础接口
 *
 * 提供 BLE 设备扫描、连接、基础查询等通用能力。
 * 不包含配网和鉴权业务逻辑。
 */
interface IBleManagerApi {

    // ---- 扫描 ----
    fun startScan()
    fun stopScan()
    /**
     * A StateFlow always holds a current list, so a new collector sees the latest results at once.
     */
    val scanResults: StateFlow<List<GwBleDevice>>
    val isScanning: StateFlow<Boolean>

    // ---- 连接 ----
    @Throws(Exception::class)
    suspend fun connect(device: GwBleDevice)
    @Throws(Exception::class)
    suspend fun disconnect(device: GwBleDevice)

    // ---- 基础查询 ----
    @Throws(Exception::class)
    suspend fun readDeviceInfo(device: GwBleDevice): BleDeviceInfo
}
