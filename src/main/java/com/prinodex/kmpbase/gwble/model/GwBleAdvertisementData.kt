package com.prinodex.kmpbase.gwble.model

import com.prinodex.kmpbase.common.entity.NetConfigMask

/**
 * GW BLE Advertisement 서비스 데이터 파싱 결과.
 */
data class GwBleAdvertisementData(
    val cid: Int,
    val version: Int,
    val subtype: Int,
    val fmsk: Int,
    val mid: Int,
    val pid: Int,
    /**
     * 네트워크 설정 비트마스크 (raw Int 값).
     */
    val netConfig: Int,
    val deviceId: Long,
    val bleVersion: BleVersion,
    val supportsOta: Boolean,
    val isConfigured: Boolean,
    val isDualModule: Boolean,
    val isKcpEnabled: Boolean,
    val isEcdhEnabled: Boolean,
) {
    /** netConfig Int를 [NetConfigMask] 집합으로 변환한 값. */
    val netConfigSet: Set<NetConfigMask> = NetConfigMask.from(netConfig)
}
