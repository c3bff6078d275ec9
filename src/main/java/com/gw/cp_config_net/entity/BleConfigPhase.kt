/*
 * Uses the same progress scheme for Bluetooth provisioning, but has no AP-connection stage, so
 * sending config starts at 0.
 */
package com.gw.cp_config_net.entity

/**
 * @Desc  蓝牙配网阶段
 **/
enum class BleConfigPhase(val configPhaseEntity: ConfigPhaseEntity) {

    SEND_CONFIG_INFO(ConfigPhaseEntity(minProgress = 0, maxProgress = 40)),

    WAIT_ONLINE_NOTIFICATION(ConfigPhaseEntity(minProgress = 41, maxProgress = 95)),

    BIND_DEVICE(ConfigPhaseEntity(96, 99)),

    BIND_SUCCESS(ConfigPhaseEntity(100, 100))
}
