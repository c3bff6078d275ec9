/*
 * Routes each BLE bind operation to one of two protocol APIs based on device.isKcpEnabled: true
 * goes to xApi, false goes to vApi. Each method turns the unified request model into that
 * protocol's own request and maps the protocol result back into a unified response. Scanning does
 * not depend on a device, so it is always served by xApi. The class holds no state beyond the two
 * APIs.
 */
package com.prinodex.kmpsaas.blebind.internal

import com.prinodex.kmpbase.gwble.model.BleDeviceInfo
import com.prinodex.kmpbase.gwble.model.GwBleDevice
import com.prinodex.kmpsaas.blebind.api.BleBindError
import com.prinodex.kmpsaas.blebind.api.IBleBindManager
import com.prinodex.kmpsaas.blebind.api.IVBleBindApi
import com.prinodex.kmpsaas.blebind.api.IXBleBindApi
import com.prinodex.kmpsaas.blebind.model.unified.BleAuthRequest
import com.prinodex.kmpsaas.blebind.model.unified.BleAuthResponse
import com.prinodex.kmpsaas.blebind.model.unified.BleBindSuccessAckResponse
import com.prinodex.kmpsaas.blebind.model.unified.BleFourGStatusResponse
import com.prinodex.kmpsaas.blebind.model.unified.BleNetConfigRequest
import com.prinodex.kmpsaas.blebind.model.unified.BleNetConfigResultResponse
import com.prinodex.kmpsaas.blebind.model.unified.BleSetLinkTypeRequest
import com.prinodex.kmpsaas.blebind.model.unified.BleSetLinkTypeResponse
import com.prinodex.kmpsaas.blebind.model.unified.BleWiFiListResponse
import com.prinodex.kmpsaas.blebind.model.v.request.VNetConfigRequest
import com.prinodex.kmpsaas.blebind.model.v.request.VSetLinkTypeRequest
import com.prinodex.kmpsaas.blebind.model.x.request.AuthRequest
import com.prinodex.kmpsaas.blebind.model.x.request.BindSuccessRequest
import com.prinodex.kmpsaas.blebind.model.x.request.NetConfigRequest
import com.prinodex.kmpsaas.blebind.model.x.request.SetLinkTypeRequest
import com.prinodex.kmpsaas.blebind.model.x.response.DeviceResponseCode

import kotlinx.coroutines.flow.StateFlow

/**
 * 内部实现：统一门面，协议无关实现
 * 根据 device.isKcpEnabled 路由到 X/V 协议实现
 */
class BleBindManagerImpl(
    private val xApi: IXBleBindApi,
    private val vApi: IVBleBindApi
) : IBleBindManager {

    /**
     * Scan results and the scanning flag always come from xApi, whichever protocol the found
     * devices later use.
     */
    override val scanResults: StateFlow<List<GwBleDevice>>
        get() = xApi.scanResults

    override val isScanning: StateFlow<Boolean>
        get() = xApi.isScanning

    override fun startScan() = xApi.startScan()
    override fun stopScan() = xApi.stopScan()

    override suspend fun connect(device: GwBleDevice) {
        // The same routing rule applies to every device-bound method here: KCP-enabled devices use
        // xApi, all others use vApi.
        if (device.isKcpEnabled) xApi.connect(device) else vApi.connect(device)
    }

    override suspend fun disconnect(device: GwBleDevice) {
        if (device.isKcpEnabled) xApi.disconnect(device) else vApi.disconnect(device)
    }

    override suspend fun authenticate(device: GwBleDevice, request: BleAuthRequest): BleAuthResponse {
        return if (device.isKcpEnabled) {
            // The X path forwards all five auth fields, but the unified response keeps only the
            // device's result code.
            val result = xApi.authenticate(device, AuthRequest(request.type, request.ranNumber, request.tanKey, request.accessId, request.language))
            BleAuthResponse(result.code)
        } else {
            // The V path sends only ranNumber. Its result carries no code, so Success is filled
            // in, and randval, wifiEncType, wifiBand and version are copied through.
            val result = vApi.authenticate(device, request.ranNumber)
            BleAuthResponse(DeviceResponseCode.Success, result.randval, result.wifiEncType, result.wifiBand, result.version)
        }
    }

    override suspend fun scanWiFi(device: GwBleDevice): BleWiFiListResponse {
        return if (device.isKcpEnabled) {
            val result = xApi.scanWiFi(device)
            BleWiFiListResponse(result.list)
        } else {
            val result = vApi.scanWiFi(device)
            BleWiFiListResponse(result.list)
        }
    }

    override suspend fun configureNetwork(device: GwBleDevice, request: BleNetConfigRequest): BleNetConfigResultResponse {
        return if (device.isKcpEnabled) {
            // apnType arrives as a string and becomes an Int through toIntOrNull, so "2" gives 2,
            // while null or "abc" gives null. The X request uses token and leaves out wifiType,
            // userId, language and configToken.
            val result = xApi.configureNetwork(device, NetConfigRequest(request.ssid, request.pwd, request.apnName, request.apnUserName, request.apnPassword, request.apnType?.toIntOrNull(), request.token))
            BleNetConfigResultResponse(result.confirmKey, result.code)
        } else {
            // The V request takes configToken instead of token, and adds wifiType, userId and
            // language.
            val result = vApi.configureNetwork(device, VNetConfigRequest(
                request.ssid, request.pwd, request.wifiType,
                request.userId, request.language, request.configToken,
                request.apnName, request.apnUserName,
                request.apnPassword, request.apnType?.toIntOrNull()
            ))
            // For V, connectStatus is filled in place of a result code.
            BleNetConfigResultResponse(confirmKey = result.confirmKey, connectStatus = result.connectStatus)
        }
    }

    override suspend fun setLinkType(device: GwBleDevice, request: BleSetLinkTypeRequest): BleSetLinkTypeResponse {
        return if (device.isKcpEnabled) {
            val result = xApi.setLinkType(device, SetLinkTypeRequest(request.linkType))
            // Only X reports resetCode, version and wifiEncType. The V branch below returns just
            // the code, although it also sends type and bleLanguage.
            BleSetLinkTypeResponse(result.code, result.resetCode, result.version, result.wifiEncType)
        } else {
            val result = vApi.setLinkType(device, VSetLinkTypeRequest(request.linkType, request.type, request.bleLanguage))
            BleSetLinkTypeResponse(result.code)
        }
    }

    override suspend fun notifyBindSuccess(device: GwBleDevice): BleBindSuccessAckResponse {
        return if (device.isKcpEnabled) {
            // BindSuccessRequest is built with its default values.
            val result = xApi.notifyBindSuccess(device, BindSuccessRequest())
            BleBindSuccessAckResponse(result.code)
        } else {
            // The V call's return value is ignored, and Success is reported.
            vApi.notifyBindSuccess(device)
            BleBindSuccessAckResponse(DeviceResponseCode.Success)
        }
    }

    /**
     * Non-KCP devices get UnsupportedOperation before xApi is called. Each xApi callback is passed
     * on as a new response that holds only its code.
     */
    override suspend fun checkFourGStatus(device: GwBleDevice, onResult: (BleFourGStatusResponse?) -> Unit) {
        // V_KCP 不支持 4G 检测
        if (!device.isKcpEnabled) throw BleBindError.UnsupportedOperation("checkFourGStatus")
        xApi.checkFourGStatus(device) { response -> onResult(BleFourGStatusResponse(response.code)) }
    }

    override suspend fun readDeviceInfo(device: GwBleDevice): BleDeviceInfo {
        return if (device.isKcpEnabled) {
            // Both branches return the protocol's BleDeviceInfo without any mapping.
            xApi.readDeviceInfo(device)
        } else {
            vApi.readDeviceInfo(device)
        }
    }
}
