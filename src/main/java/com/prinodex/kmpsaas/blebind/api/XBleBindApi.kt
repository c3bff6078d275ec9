/*
 * Exposes the X binding API as a singleton that forwards each member of IXBleBindApi, unchanged,
 * to a single XBleBindApiImpl. It mirrors the V singleton, but authentication and bind success
 * take request objects and bind success returns an acknowledgement. Because the delegate is one
 * field, scanning state and every binding call share the same implementation instance for the life
 * of the process.
 */
package com.prinodex.kmpsaas.blebind.api

import com.prinodex.kmpbase.gwble.model.BleDeviceInfo
import com.prinodex.kmpbase.gwble.model.GwBleDevice
import com.prinodex.kmpsaas.blebind.internal.XBleBindApiImpl
import com.prinodex.kmpsaas.blebind.model.x.request.AuthRequest
import com.prinodex.kmpsaas.blebind.model.x.request.BindSuccessRequest
import com.prinodex.kmpsaas.blebind.model.x.request.NetConfigRequest
import com.prinodex.kmpsaas.blebind.model.x.request.SetLinkTypeRequest
import com.prinodex.kmpsaas.blebind.model.x.response.AuthResponse
import com.prinodex.kmpsaas.blebind.model.x.response.BindSuccessAckResponse
import com.prinodex.kmpsaas.blebind.model.x.response.FourGStatusResponse
import com.prinodex.kmpsaas.blebind.model.x.response.NetConfigResultResponse
import com.prinodex.kmpsaas.blebind.model.x.response.ResetCodeResponse
import com.prinodex.kmpsaas.blebind.model.x.response.WiFiListResponse
import kotlinx.coroutines.flow.StateFlow

object XBleBindApi : IXBleBindApi {
    /**
     * Built when XBleBindApi is first initialized and never replaced. All callers therefore share
     * its connections and flows.
     */
    private val delegate = XBleBindApiImpl()
    /**
     * The getters forward to the delegate on every read, so scanResults and isScanning always
     * reflect its current values.
     */
    override val scanResults: StateFlow<List<GwBleDevice>> get() = delegate.scanResults
    override val isScanning: StateFlow<Boolean> get() = delegate.isScanning
    override suspend fun connect(device: GwBleDevice) = delegate.connect(device)
    override suspend fun disconnect(device: GwBleDevice) = delegate.disconnect(device)
    override fun startScan() = delegate.startScan()
    override fun stopScan() = delegate.stopScan()
    override suspend fun readDeviceInfo(device: GwBleDevice): BleDeviceInfo = delegate.readDeviceInfo(device)
    @Throws(BleBindError.ConnectError::class, BleBindError.Timeout::class)
    override suspend fun authenticate(device: GwBleDevice, request: AuthRequest): AuthResponse = delegate.authenticate(device, request)
    @Throws(BleBindError.ConnectError::class, BleBindError.Timeout::class)
    override suspend fun scanWiFi(device: GwBleDevice): WiFiListResponse = delegate.scanWiFi(device)
    @Throws(BleBindError.ConnectError::class, BleBindError.Timeout::class)
    override suspend fun configureNetwork(device: GwBleDevice, request: NetConfigRequest): NetConfigResultResponse = delegate.configureNetwork(device, request)
    @Throws(BleBindError.ConnectError::class, BleBindError.Timeout::class)
    override suspend fun setLinkType(device: GwBleDevice, request: SetLinkTypeRequest): ResetCodeResponse = delegate.setLinkType(device, request)
    /**
     * Declares ConnectError only, whereas the V singleton's checkFourGStatus declares
     * UnsupportedOperation. The status reaches onResult rather than a return value.
     */
    @Throws(BleBindError.ConnectError::class)
    override suspend fun checkFourGStatus(device: GwBleDevice, onResult: (FourGStatusResponse) -> Unit) = delegate.checkFourGStatus(device, onResult)
    /**
     * No default is written here because a Kotlin override may not redeclare one. Calls through
     * XBleBindApi still receive BindSuccessRequest() from IXBleBindApi when the request is
     * omitted.
     */
    @Throws(BleBindError.ConnectError::class, BleBindError.Timeout::class)
    override suspend fun notifyBindSuccess(device: GwBleDevice, request: BindSuccessRequest): BindSuccessAckResponse = delegate.notifyBindSuccess(device, request)
}
