/*
 * Declares the BLE binding steps for devices that use the V models. It is layered on the scan and
 * connection members of IBleManagerApi, and every step takes the target GwBleDevice.
 */
package com.prinodex.kmpsaas.blebind.api

import com.prinodex.kmpbase.gwble.model.GwBleDevice
import com.prinodex.kmpsaas.blebind.model.v.request.VNetConfigRequest
import com.prinodex.kmpsaas.blebind.model.v.request.VSetLinkTypeRequest
import com.prinodex.kmpsaas.blebind.model.v.response.VAuthResponse
import com.prinodex.kmpsaas.blebind.model.v.response.VFourGStatusResponse
import com.prinodex.kmpsaas.blebind.model.v.response.VNetConfigResultResponse
import com.prinodex.kmpsaas.blebind.model.v.response.VSetLinkTypeResponse
import com.prinodex.kmpsaas.blebind.model.v.response.VWiFiListResponse

interface IVBleBindApi : IBleManagerApi {
    /**
     * Authentication takes only a raw random-number string. The X contract takes an AuthRequest
     * object instead.
     */
    suspend fun authenticate(device: GwBleDevice, randNumber: String): VAuthResponse
    suspend fun scanWiFi(device: GwBleDevice): VWiFiListResponse
    suspend fun configureNetwork(device: GwBleDevice, request: VNetConfigRequest): VNetConfigResultResponse
    suspend fun setLinkType(device: GwBleDevice, request: VSetLinkTypeRequest): VSetLinkTypeResponse
    /**
     * The status is delivered through onResult instead of as a return value. By contrast,
     * notifyBindSuccess below suspends and returns nothing.
     */
    suspend fun checkFourGStatus(device: GwBleDevice, onResult: (VFourGStatusResponse) -> Unit)
    suspend fun notifyBindSuccess(device: GwBleDevice)
}
