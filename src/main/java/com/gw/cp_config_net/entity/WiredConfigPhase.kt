/*
 * Assigns each wired provisioning phase a ConfigPhaseEntity from two numbers: (0,95), (96,99),
 * (100,100), running consecutively from 0 to 100 without gaps.
 */
package com.gw.cp_config_net.entity

enum class WiredConfigPhase(val configPhaseEntity: ConfigPhaseEntity) {
    /**
     * 配网阶段-通知配网
     * Phase 1
     */
    WAIT_ONLINE_NOTIFICATION(ConfigPhaseEntity(0, 95)),

    /**
     * 配网阶段-绑定设备
     * Phase 2
     */
    BIND_DEVICE(ConfigPhaseEntity(96, 99)),

    /**
     * 配网阶段-绑定成功
     * Phase 3
     */
    BIND_SUCCESS(ConfigPhaseEntity(100, 100))
}
