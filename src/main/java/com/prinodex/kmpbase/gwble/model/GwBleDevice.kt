package com.prinodex.kmpbase.gwble.model

import com.juul.kable.Advertisement
import com.prinodex.kmpbase.common.entity.NetConfigMask

/**
 * 스캔으로 발견된 GW BLE 디바이스.
 */
data class GwBleDevice(
    /** 제조사 */
    val company: BleCompany,
    /** 디바이스 식별자 (플랫폼 종속) */
    val identifier: String,
    /** 광고 패킷의 디바이스 이름 (없으면 null) */
    val name: String?,
    /** 수신 신호 강도 */
    val rssi: Int,
    /** 광고 데이터 파싱 결과 */
    val advertisementData: GwBleAdvertisementData,
    /** 원시 광고 데이터 (모듈 내부 전용) */
    internal val rawAdvertisement: Advertisement? = null,
) {
    /**
     * Read through advertisementData on each access, so these stay in step after copy().
     */
    val mid: Int get() = advertisementData.mid
    val deviceId: Long get() = advertisementData.deviceId
    val pid: Int get() = advertisementData.pid
    /**
     * The advertisement's version field, not bleVersion.
     */
    val protocolVersion: Int get() = advertisementData.version
    /**
     * The decoded set; advertisementData.netConfig holds the raw Int.
     */
    val netConfig: Set<NetConfigMask> get() = advertisementData.netConfigSet
    val isKcpEnabled: Boolean get() = advertisementData.isKcpEnabled
    val isEcdhEnabled: Boolean get() = advertisementData.isEcdhEnabled
}
