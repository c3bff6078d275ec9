/*
 * Process-wide singleton for the bind API: every member forwards unchanged to one
 * BleBindManagerImpl, so behavior, errors and state all come from that delegate. checkFourGStatus
 * differs from the others by handing its result to onResult and declaring
 * BleBindError.UnsupportedOperation, while the other bind steps return nullable responses.
 */
package com.prinodex.kmpsaas.blebind.api

import com.prinodex.kmpbase.gwble.model.BleDeviceInfo
import com.prinodex.kmpbase.gwble.model.GwBleDevice
import com.prinodex.kmpsaas.blebind.internal.BleBindManagerImpl
import com.prinodex.kmpsaas.blebind.model.unified.BleAuthRequest
import com.prinodex.kmpsaas.blebind.model.unified.BleAuthResponse
import com.prinodex.kmpsaas.blebind.model.unified.BleBindSuccessAckResponse
import com.prinodex.kmpsaas.blebind.model.unified.BleFourGStatusResponse
import com.prinodex.kmpsaas.blebind.model.unified.BleNetConfigRequest
import com.prinodex.kmpsaas.blebind.model.unified.BleNetConfigResultResponse
import com.prinodex.kmpsaas.blebind.model.unified.BleSetLinkTypeRequest
import com.prinodex.kmpsaas.blebind.model.unified.BleSetLinkTypeResponse
import com.prinodex.kmpsaas.blebind.model.unified.BleWiFiListResponse

import kotlinx.coroutines.flow.StateFlow

/**
 * BLE 绑定管理器 — 统一对外 API 入口，所有调用委托给 BleBindManagerImpl。
 */
object BleBindManager : IBleBindManager {

    /**
     * Built once, on first access to the object, from XBleBindApi and VBleBindApi; nothing here
     * replaces it afterwards.
     */
    private val delegate: BleBindManagerImpl = BleBindManagerImpl(
        XBleBindApi,
        VBleBindApi
    )

    // ---- Flow ----

    override val scanResults: StateFlow<List<GwBleDevice>>
        get() = delegate.scanResults

    /**
     * Getters rather than stored copies, so callers observe the delegate's own flows.
     */
    override val isScanning: StateFlow<Boolean>
        get() = delegate.isScanning

    // ---- 连接与扫描 ----

    override fun startScan() { delegate.startScan() }

    override fun stopScan() { delegate.stopScan() }

    /**
     * The expression body returns whatever the delegate returns and lets its exceptions pass
     * through.
     */
    override suspend fun connect(device: GwBleDevice) = delegate.connect(device)

    override suspend fun disconnect(device: GwBleDevice) = delegate.disconnect(device)

    // ---- 设备查询 ----

    override suspend fun readDeviceInfo(device: GwBleDevice): BleDeviceInfo =
        delegate.readDeviceInfo(device)

    // ---- 鉴权 ----

    override suspend fun authenticate(device: GwBleDevice, request: BleAuthRequest): BleAuthResponse? =
        delegate.authenticate(device, request)

    // ---- 网络配置 ----

    override suspend fun scanWiFi(device: GwBleDevice): BleWiFiListResponse? =
        delegate.scanWiFi(device)

    /**
     * No per-device state is kept here between calls, so the caller supplies the same device to
     * each step.
     */
    override suspend fun configureNetwork(device: GwBleDevice, request: BleNetConfigRequest): BleNetConfigResultResponse? =
        delegate.configureNetwork(device, request)

    // ---- 链路 ----

    @Throws(BleBindError.UnsupportedOperation::class)
    override suspend fun checkFourGStatus(device: GwBleDevice, onResult: (BleFourGStatusResponse?) -> Unit) =
        delegate.checkFourGStatus(device, onResult)

    /**
     * A null response is passed back as is, and interpreting it is left to the caller.
     */
    override suspend fun setLinkType(device: GwBleDevice, request: BleSetLinkTypeRequest): BleSetLinkTypeResponse? =
        delegate.setLinkType(device, request)

    // ---- 通知 ----

    override suspend fun notifyBindSuccess(device: GwBleDevice): BleBindSuccessAckResponse? =
        delegate.notifyBindSuccess(device)
}
