/*
 * Extends the base scan and connect contract with the provisioning steps: authenticate, WiFi scan,
 * network configuration, 4G status, link type and bind-success notification. Every member suspends
 * and is marked @Throws(Exception::class), so Swift or Objective-C callers receive failures as
 * thrown errors; all but checkFourGStatus return a nullable response.
 */
package com.prinodex.kmpsaas.blebind.api

import com.prinodex.kmpbase.gwble.model.GwBleDevice
import com.prinodex.kmpsaas.blebind.model.unified.BleAuthRequest
import com.prinodex.kmpsaas.blebind.model.unified.BleAuthResponse
import com.prinodex.kmpsaas.blebind.model.unified.BleBindSuccessAckResponse
import com.prinodex.kmpsaas.blebind.model.unified.BleFourGStatusResponse
import com.prinodex.kmpsaas.blebind.model.unified.BleNetConfigRequest
import com.prinodex.kmpsaas.blebind.model.unified.BleNetConfigResultResponse
import com.prinodex.kmpsaas.blebind.model.unified.BleSetLinkTypeRequest
import com.prinodex.kmpsaas.blebind.model.unified.BleSetLinkTypeResponse
import com.prinodex.kmpsaas.blebind.model.unified.BleWiFiListResponse

/**
 * BLE 绑定管理器对外接口
 *
 * 提供完整的 BLE 配网能力：扫描、连接、鉴权、WiFi 配置、链路设置。
 * 支持跨平台（Android/iOS）统一 API 调用。
 */
interface IBleBindManager : IBleManagerApi {

    // ---- 鉴权 ----
    @Throws(Exception::class)
    suspend fun authenticate(device: GwBleDevice, request: BleAuthRequest): BleAuthResponse?

    // ---- 网络配置 ----
    @Throws(Exception::class)
    suspend fun scanWiFi(device: GwBleDevice): BleWiFiListResponse?
    @Throws(Exception::class)
    suspend fun configureNetwork(device: GwBleDevice, request: BleNetConfigRequest): BleNetConfigResultResponse?

    // ---- 链路 ----
    @Throws(Exception::class)
    suspend fun checkFourGStatus(device: GwBleDevice, onResult: (BleFourGStatusResponse?) -> Unit)
    /**
     * Returns its response directly, unlike checkFourGStatus, which hands its result to onResult;
     * the signature allows null.
     */
    @Throws(Exception::class)
    suspend fun setLinkType(device: GwBleDevice, request: BleSetLinkTypeRequest): BleSetLinkTypeResponse?

    // ---- 通知 ----
    @Throws(Exception::class)
    suspend fun notifyBindSuccess(device: GwBleDevice): BleBindSuccessAckResponse?
}
