/*
 * Runs the device binding protocol over BLE on top of BleManagerImpl. Each public suspend method
 * turns its request into JSON bytes with BleCommandSerializer.json, sends them under a request
 * command code and suspends until the device answers with the matching response code. The UTF-8
 * JSON reply is then decoded into a typed response and passed through logResponse. Single
 * request/reply commands use executeCommand, while the 4G check and network setup flows follow
 * their send with extra waitForResponse calls on the same device. Those flows therefore rely on
 * the device's notifications arriving in the order they are awaited.
 */
package com.prinodex.kmpsaas.blebind.internal

import com.prinodex.kmpbase.gwble.model.GwBleDevice
import com.prinodex.kmpbase.logger.GWLog
import com.prinodex.kmpsaas.blebind.api.BleBindError
import com.prinodex.kmpsaas.blebind.api.IXBleBindApi
import com.prinodex.kmpsaas.blebind.internal.log.makeTag
import com.prinodex.kmpsaas.blebind.model.common.BleCommandCodes
import com.prinodex.kmpsaas.blebind.model.x.request.AuthRequest
import com.prinodex.kmpsaas.blebind.model.x.request.BindSuccessRequest
import com.prinodex.kmpsaas.blebind.model.x.request.NetConfigRequest
import com.prinodex.kmpsaas.blebind.model.x.request.SetLinkTypeRequest
import com.prinodex.kmpsaas.blebind.model.x.response.AuthResponse
import com.prinodex.kmpsaas.blebind.model.x.response.BindSuccessAckResponse
import com.prinodex.kmpsaas.blebind.model.x.response.DeviceResponseCode
import com.prinodex.kmpsaas.blebind.model.x.response.FourGStatusResponse
import com.prinodex.kmpsaas.blebind.model.x.response.NetConfigAckResponse
import com.prinodex.kmpsaas.blebind.model.x.response.NetConfigResultResponse
import com.prinodex.kmpsaas.blebind.model.x.response.ResetCodeResponse
import com.prinodex.kmpsaas.blebind.model.x.response.WiFiListResponse

/**
 * Gets connection handling and command exchange from BleManagerImpl and maps each IXBleBindApi
 * operation to a request/response code pair from BleCommandCodes.
 */
internal class XBleBindApiImpl : BleManagerImpl(), IXBleBindApi {

    companion object {
        private val TAG = makeTag("XBleBindApiImpl")
        /** 2分钟超时时间，用于需要长时间操作的命令 */
        private const val LONGER_TIMEOUT_MS = 120_000L
    }

    /**
     * Log tag used by every logging call in this class, including logResponse.
     */
    private val tag = makeTag("XBleBindApiImpl")

    // ── 鉴权 ─────────────────────────────────────────────────────────────────

    private fun <T> logResponse(response: T, method: String): T {
        // Only the seven listed response types are checked, and each counts as a success only when
        // its code is DeviceResponseCode.Success. Any other type is treated as a success. For
        // example, an AuthResponse with a failure code is logged at error level.
        val isSuccess = when (response) {
            is AuthResponse -> response.code is DeviceResponseCode.Success
            is ResetCodeResponse -> response.code is DeviceResponseCode.Success
            is FourGStatusResponse -> response.code is DeviceResponseCode.Success
            is NetConfigResultResponse -> response.code is DeviceResponseCode.Success
            is BindSuccessAckResponse -> response.code is DeviceResponseCode.Success
            is NetConfigAckResponse -> response.code is DeviceResponseCode.Success
            is WiFiListResponse -> response.code is DeviceResponseCode.Success
            else -> true
        }
        if (isSuccess) GWLog.i(tag, "$method: success, response=$response") else GWLog.e(tag, "$method: failed, response=$response")
        // Returns the same object it was given, so callers can log and return in one expression
        // without changing the result.
        return response
    }

    @Throws(BleBindError.ConnectError::class, BleBindError.Timeout::class)
    override suspend fun authenticate(device: GwBleDevice, request: AuthRequest): AuthResponse {
        GWLog.i(tag, "authenticate: device=${device.identifier}")
        // The lambda builds the request payload. executeCommand sends it as AUTH_REQUEST and
        // returns the raw bytes of the AUTH_RESPONSE notification.
        val rsp = executeCommand(device, BleCommandCodes.AUTH_REQUEST, BleCommandCodes.AUTH_RESPONSE) {
            BleCommandSerializer.json.encodeToString(AuthRequest.serializer(), request).encodeToByteArray()
        }
        // A failure code from the device comes back inside the decoded AuthResponse and is not
        // turned into an exception.
        val response = BleCommandSerializer.json.decodeFromString(AuthResponse.serializer(), rsp.decodeToString())
        return logResponse(response, "authenticate")
    }

    // ── 4G 状态 ───────────────────────────────────────────────────────────────

    @Throws(BleBindError.ConnectError::class)
    override suspend fun checkFourGStatus(device: GwBleDevice, onResult: (FourGStatusResponse) -> Unit) {
        // Sends an empty-payload request and then reports up to three CHECK_4G_RESPONSE
        // notifications through onResult, one at a time as each arrives.
        GWLog.i(tag, "checkFourGStatus: device=${device.identifier}")
        // step1: 发送 0x74 请求指令
        sendCommand(device, BleCommandCodes.CHECK_4G_REQUEST) { byteArrayOf() }

        // step2: 等待第一次通知 0x75
        val rsp1 = waitForResponse(device, BleCommandCodes.CHECK_4G_RESPONSE)
        val response1 = BleCommandSerializer.json.decodeFromString(FourGStatusResponse.serializer(), rsp1.decodeToString())
        logResponse(response1, "checkFourGStatus(1)")
        onResult(response1)
        // Stops at the first non-Success status. For example, if the first reply fails, onResult
        // runs once and no further notification is awaited.
        if (response1.code != DeviceResponseCode.Success) return

        // step3: 等待第二次通知 0x75
        val rsp2 = waitForResponse(device, BleCommandCodes.CHECK_4G_RESPONSE)
        val response2 = BleCommandSerializer.json.decodeFromString(FourGStatusResponse.serializer(), rsp2.decodeToString())
        logResponse(response2, "checkFourGStatus(2)")
        onResult(response2)
        // If the second reply also succeeds, the third and final stage is awaited with the
        // two-minute LONGER_TIMEOUT_MS.
        if (response2.code != DeviceResponseCode.Success) return

        // step4: 等待第三次通知 0x75
        val rsp3 = waitForResponse(device, BleCommandCodes.CHECK_4G_RESPONSE, LONGER_TIMEOUT_MS)
        val response3 = BleCommandSerializer.json.decodeFromString(FourGStatusResponse.serializer(), rsp3.decodeToString())
        logResponse(response3, "checkFourGStatus(3)")
        onResult(response3)
    }

    // ── 联网配网 ──────────────────────────────────────────────────────────────

    @Throws(BleBindError.ConnectError::class, BleBindError.Timeout::class)
    override suspend fun configureNetwork(device: GwBleDevice, request: NetConfigRequest): NetConfigResultResponse {
        // Logs only the SSID and APN mode from the request, not the whole request object.
        GWLog.i(tag, "configureNetwork: device=${device.identifier}, ssid=${request.ssid}, apnMode=${request.apnModeInt}")
        // step1: 首次接收 0x83，透传传入的 AckResponse
        val rsp1 = executeCommand(device, BleCommandCodes.CONFIG_NETWORK_REQUEST, BleCommandCodes.CONFIG_NETWORK_ACK) {
            BleCommandSerializer.json.encodeToString(NetConfigRequest.serializer(), request).encodeToByteArray()
        }
        val ackResponse = BleCommandSerializer.json.decodeFromString(NetConfigAckResponse.serializer(), rsp1.decodeToString())
        logResponse(ackResponse, "configureNetwork(ack)")
        // When the device rejects the request at the ack stage, a NetConfigResultResponse is built
        // with a null first argument and the ack's code. Callers therefore always receive the
        // result type, and the CONFIG_NETWORK_RESULT wait is skipped.
        if (ackResponse.code != DeviceResponseCode.Success) return NetConfigResultResponse(null, ackResponse.code)

        // step2: 等待 0x85，透传同步连网结果 NetConfigResultResponse
        val rsp2 = waitForResponse(device, BleCommandCodes.CONFIG_NETWORK_RESULT)
        // The second notification is only awaited after a successful ack, and it uses
        // waitForResponse without an explicit timeout.
        val response = BleCommandSerializer.json.decodeFromString(NetConfigResultResponse.serializer(), rsp2.decodeToString())
        return logResponse(response, "configureNetwork")
    }

    // ── 扫描周边 WiFi ─────────────────────────────────────────────────────────

    @Throws(BleBindError.ConnectError::class, BleBindError.Timeout::class)
    override suspend fun scanWiFi(device: GwBleDevice): WiFiListResponse {
        GWLog.i(tag, "scanWiFi: device=${device.identifier}")
        // Sends an empty payload and waits up to LONGER_TIMEOUT_MS for the WiFi list reply.
        val rsp = executeCommand(device, BleCommandCodes.SCAN_WIFI_REQUEST, BleCommandCodes.SCAN_WIFI_RESPONSE, LONGER_TIMEOUT_MS) {
            byteArrayOf()
        }
        val response = BleCommandSerializer.json.decodeFromString(WiFiListResponse.serializer(), rsp.decodeToString())
        return logResponse(response, "scanWiFi")
    }

    // ── 配网成功通知 ───────────────────────────────────────────────────────────

    @Throws(BleBindError.ConnectError::class, BleBindError.Timeout::class)
    override suspend fun notifyBindSuccess(device: GwBleDevice, request: BindSuccessRequest): BindSuccessAckResponse {
        GWLog.i(tag, "notifyBindSuccess: device=${device.identifier}")
        // Sends the bind-success JSON as BIND_SUCCESS_REQUEST and waits for a
        // BIND_SUCCESS_RESPONSE acknowledgement.
        val rsp = executeCommand(device, BleCommandCodes.BIND_SUCCESS_REQUEST, BleCommandCodes.BIND_SUCCESS_RESPONSE) {
            BleCommandSerializer.json.encodeToString(BindSuccessRequest.serializer(), request).encodeToByteArray()
        }
        val response = BleCommandSerializer.json.decodeFromString(BindSuccessAckResponse.serializer(), rsp.decodeToString())
        return logResponse(response, "notifyBindSuccess")
    }

    // ── 重置通道 ──────────────────────────────────────────────────────────────

    @Throws(BleBindError.ConnectError::class, BleBindError.Timeout::class)
    override suspend fun setLinkType(device: GwBleDevice, request: SetLinkTypeRequest): ResetCodeResponse {
        GWLog.i(tag, "setLinkType: device=${device.identifier}, linkType=${request.linkType}")
        // The SET_LINK_TYPE_RESPONSE reply is decoded as a ResetCodeResponse, whose code is
        // checked when logResponse logs it.
        val rsp = executeCommand(device, BleCommandCodes.SET_LINK_TYPE_REQUEST, BleCommandCodes.SET_LINK_TYPE_RESPONSE) {
            BleCommandSerializer.json.encodeToString(SetLinkTypeRequest.serializer(), request).encodeToByteArray()
        }
        val response = BleCommandSerializer.json.decodeFromString(ResetCodeResponse.serializer(), rsp.decodeToString())
        return logResponse(response, "setLinkType")
    }
}
