/*
 * Declares the BLE binding steps for devices that use the x request and response models, on top of
 * IBleManagerApi's scan and connection members. Each step takes the target GwBleDevice, and most
 * of them wrap their input in a request object.
 */
package com.prinodex.kmpsaas.blebind.api

import com.prinodex.kmpbase.gwble.model.GwBleDevice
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

interface IXBleBindApi : IBleManagerApi {
    suspend fun authenticate(device: GwBleDevice, request: AuthRequest): AuthResponse
    suspend fun scanWiFi(device: GwBleDevice): WiFiListResponse
    suspend fun configureNetwork(device: GwBleDevice, request: NetConfigRequest): NetConfigResultResponse
    /**
     * Setting the link type answers with a ResetCodeResponse rather than a response specific to
     * the link type.
     */
    suspend fun setLinkType(device: GwBleDevice, request: SetLinkTypeRequest): ResetCodeResponse
    /**
     * The status is handed to onResult rather than returned, so callers react inside the callback.
     */
    suspend fun checkFourGStatus(device: GwBleDevice, onResult: (FourGStatusResponse) -> Unit)
    /**
     * The default BindSuccessRequest() lets callers omit the request, and overriding
     * implementations inherit this default. Unlike the V contract, the call returns an
     * acknowledgement.
     */
    suspend fun notifyBindSuccess(device: GwBleDevice, request: BindSuccessRequest = BindSuccessRequest()): BindSuccessAckResponse
}
