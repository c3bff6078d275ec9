/*
 * Runs the V-protocol BLE binding steps on top of the command helpers inherited from
 * BleManagerImpl. Most operations log, then pass a request code, an expected response code and a
 * lazily built payload lambda to executeCommand. They then decode the returned bytes as UTF-8 JSON
 * with the shared lenient Json instance. Payload formats differ per step: a literal "1", JSON, TLV
 * or raw text. Network configuration takes two exchanges, an acknowledged request and then a
 * separately awaited result.
 */
package com.prinodex.kmpsaas.blebind.internal

import com.prinodex.kmpbase.gwble.model.GwBleDevice
import com.prinodex.kmpbase.logger.GWLog
import com.prinodex.kmpsaas.blebind.api.BleBindError
import com.prinodex.kmpsaas.blebind.api.IVBleBindApi
import com.prinodex.kmpsaas.blebind.internal.log.makeTag
import com.prinodex.kmpsaas.blebind.internal.tlv.TlvEncoder
import com.prinodex.kmpsaas.blebind.model.common.BleCommandCodes
import com.prinodex.kmpsaas.blebind.model.v.request.VNetConfigRequest
import com.prinodex.kmpsaas.blebind.model.v.request.VSetLinkTypeRequest
import com.prinodex.kmpsaas.blebind.model.v.response.VAuthResponse
import com.prinodex.kmpsaas.blebind.model.v.response.VFourGStatusResponse
import com.prinodex.kmpsaas.blebind.model.v.response.VNetConfigResultResponse
import com.prinodex.kmpsaas.blebind.model.v.response.VSetLinkTypeResponse
import com.prinodex.kmpsaas.blebind.model.v.response.VWiFiListResponse

/**
 * BLE bind implementation for V platform protocol.
 *
 * This is an internal Impl class — consumers must use [com.prinodex.kmpsaas.blebind.api.IVBleBindApi].
 *
 * @see [com.prinodex.kmpsaas.blebind.api.IVBleBindApi] for the public contract.
 */
internal class VBleBindApiImpl : BleManagerImpl(), IVBleBindApi {

    private val TAG = makeTag("VBleBindApiImpl")

    override suspend fun scanWiFi(device: GwBleDevice): VWiFiListResponse {
        GWLog.i(TAG, "scanWiFi: device=${device.identifier}")
        // The payload is the literal string "1" as UTF-8 bytes, so no fields of device or request
        // data are sent.
        val responseBytes = executeCommand(
            device = device,
            requestCmd = BleCommandCodes.SCAN_WIFI_REQUEST,
            responseCmd = BleCommandCodes.SCAN_WIFI_RESPONSE,
            dataProvider = { "1".encodeToByteArray() },
        )
        // The shared Json ignores unknown keys, so extra fields in the device reply are dropped. A
        // malformed body or a missing required field still throws during decoding.
        return BleCommandSerializer.json.decodeFromString(
            VWiFiListResponse.serializer(),
            responseBytes.decodeToString(),
        )
    }

    override suspend fun checkFourGStatus(device: GwBleDevice, onResult: (VFourGStatusResponse) -> Unit) {
        GWLog.w(TAG, "checkFourGStatus: V platform does not support 4G check")
        // The exception is thrown before onResult is ever invoked, so callers on this platform
        // never receive a callback.
        throw BleBindError.UnsupportedOperation("checkFourGStatus")
    }

    override suspend fun setLinkType(device: GwBleDevice, request: VSetLinkTypeRequest): VSetLinkTypeResponse {
        GWLog.i(TAG, "setLinkType: device=${device.identifier}, linkType=${request.linkType}")
        // The request object is sent as JSON bytes through BleCommandSerializer.encode, unlike
        // configureNetwork, which sends TLV.
        val responseBytes = executeCommand(
            device = device,
            requestCmd = BleCommandCodes.SET_LINK_TYPE_REQUEST,
            responseCmd = BleCommandCodes.SET_LINK_TYPE_RESPONSE,
            dataProvider = { BleCommandSerializer.encode(request) },
        )
        return BleCommandSerializer.json.decodeFromString(
            VSetLinkTypeResponse.serializer(),
            responseBytes.decodeToString(),
        )
    }

    override suspend fun configureNetwork(device: GwBleDevice, request: VNetConfigRequest): VNetConfigResultResponse {
        GWLog.i(TAG, "configureNetwork: device=${device.identifier}, ssid=${request.ssid}")
        // The bytes returned for the acknowledgement are discarded and only the later result is
        // decoded. The waitForResponse call must come after this one returns, because the result
        // is only awaited once the request exchange has completed.
        executeCommand(
            device = device,
            requestCmd = BleCommandCodes.CONFIG_NETWORK_REQUEST,
            responseCmd = BleCommandCodes.CONFIG_NETWORK_ACK,
            dataProvider = { TlvEncoder.encode(request) },
        )
        // The configuration result arrives later as a separate cmd 0x85 push.
        val resultBytes = waitForResponse(
            device = device,
            responseCmd = BleCommandCodes.CONFIG_NETWORK_RESULT,
        )
        GWLog.i(TAG, "configureNetwork: result received")
        return BleCommandSerializer.json.decodeFromString(
            VNetConfigResultResponse.serializer(),
            resultBytes.decodeToString(),
        )
    }

    override suspend fun notifyBindSuccess(device: GwBleDevice) {
        GWLog.i(TAG, "notifyBindSuccess: device=${device.identifier}")
        // sendCommand is given no response code, so nothing is awaited or decoded, and the method
        // returns Unit.
        sendCommand(device = device, requestCmd = BleCommandCodes.BIND_SUCCESS_REQUEST, dataProvider = { "1".encodeToByteArray() })
    }

    override suspend fun authenticate(device: GwBleDevice, randNumber: String): VAuthResponse {
        GWLog.i(TAG, "authenticate: device=${device.identifier}")
        // randNumber is sent as its raw UTF-8 bytes rather than being JSON-encoded, so an empty
        // string produces an empty payload.
        val responseBytes = executeCommand(
            device = device,
            requestCmd = BleCommandCodes.AUTH_REQUEST,
            responseCmd = BleCommandCodes.AUTH_RESPONSE,
            dataProvider = { randNumber.encodeToByteArray() },
        )
        return BleCommandSerializer.json.decodeFromString(
            VAuthResponse.serializer(),
            responseBytes.decodeToString(),
        )
    }
}
