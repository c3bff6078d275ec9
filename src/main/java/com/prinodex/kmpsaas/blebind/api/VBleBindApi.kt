/*
 * Exposes the V binding API as a process-wide singleton that forwards every member, unchanged, to
 * a single VBleBindApiImpl. Scanning state, connections and binding steps all go through that one
 * delegate, so every caller observes the same scan results and device state. The @Throws
 * annotations add exception declarations for Java, Swift or Objective-C callers; Kotlin callers
 * are not forced to handle them.
 */
package com.prinodex.kmpsaas.blebind.api

import com.prinodex.kmpbase.gwble.model.BleDeviceInfo
import com.prinodex.kmpbase.gwble.model.GwBleDevice
import com.prinodex.kmpsaas.blebind.internal.VBleBindApiImpl
import com.prinodex.kmpsaas.blebind.model.v.request.VNetConfigRequest
import com.prinodex.kmpsaas.blebind.model.v.request.VSetLinkTypeRequest
import com.prinodex.kmpsaas.blebind.model.v.response.VAuthResponse
import com.prinodex.kmpsaas.blebind.model.v.response.VFourGStatusResponse
import com.prinodex.kmpsaas.blebind.model.v.response.VNetConfigResultResponse
import com.prinodex.kmpsaas.blebind.model.v.response.VSetLinkTypeResponse
import com.prinodex.kmpsaas.blebind.model.v.response.VWiFiListResponse
import kotlinx.coroutines.flow.StateFlow

object VBleBindApi : IVBleBindApi {
    /**
     * Created once when the object is first initialized. Its state then lives for the rest of the
     * process and is shared by every user of VBleBindApi.
     */
    private val delegate = VBleBindApiImpl()
    /**
     * The custom getters read the delegate's flows on each access instead of storing them, so
     * collectors see the delegate's live state.
     */
    override val scanResults: StateFlow<List<GwBleDevice>> get() = delegate.scanResults
    override val isScanning: StateFlow<Boolean> get() = delegate.isScanning
    override suspend fun connect(device: GwBleDevice) = delegate.connect(device)
    override suspend fun disconnect(device: GwBleDevice) = delegate.disconnect(device)
    /**
     * Scanning does not suspend; its progress and findings surface through isScanning and
     * scanResults.
     */
    override fun startScan() = delegate.startScan()
    override fun stopScan() = delegate.stopScan()
    override suspend fun readDeviceInfo(device: GwBleDevice): BleDeviceInfo = delegate.readDeviceInfo(device)
    /**
     * The declared BleBindError cases differ per call; connection failures and timeouts are the
     * ones listed for the request and response steps.
     */
    @Throws(BleBindError.ConnectError::class, BleBindError.Timeout::class)
    override suspend fun authenticate(device: GwBleDevice, randNumber: String): VAuthResponse = delegate.authenticate(device, randNumber)
    @Throws(BleBindError.ConnectError::class, BleBindError.Timeout::class)
    override suspend fun scanWiFi(device: GwBleDevice): VWiFiListResponse = delegate.scanWiFi(device)
    @Throws(BleBindError.ConnectError::class, BleBindError.Timeout::class)
    override suspend fun configureNetwork(device: GwBleDevice, request: VNetConfigRequest): VNetConfigResultResponse = delegate.configureNetwork(device, request)
    @Throws(BleBindError.ConnectError::class, BleBindError.Timeout::class)
    override suspend fun setLinkType(device: GwBleDevice, request: VSetLinkTypeRequest): VSetLinkTypeResponse = delegate.setLinkType(device, request)
    /**
     * Only UnsupportedOperation is declared here, unlike the ConnectError and Timeout of the
     * neighbouring binding calls.
     */
    @Throws(BleBindError.UnsupportedOperation::class)
    override suspend fun checkFourGStatus(device: GwBleDevice, onResult: (VFourGStatusResponse) -> Unit) = delegate.checkFourGStatus(device, onResult)
    /**
     * Returns Unit to match IVBleBindApi, and declares only ConnectError.
     */
    @Throws(BleBindError.ConnectError::class)
    override suspend fun notifyBindSuccess(device: GwBleDevice) = delegate.notifyBindSuccess(device)
}
