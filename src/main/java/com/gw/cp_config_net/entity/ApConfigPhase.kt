/*
 * Maps each AP provisioning stage, in order, to a progress range; the ranges run from 0 to 100
 * without gaps or overlap.
 */
package com.gw.cp_config_net.entity

/**
 * @Desc  AP配网阶段
 **/
enum class ApConfigPhase(val configPhaseEntity: ConfigPhaseEntity) {
    WAIT_CONNECT_AP(ConfigPhaseEntity(minProgress = 0, maxProgress = 40)),

    SEND_CONFIG_INFO(ConfigPhaseEntity(minProgress = 41, maxProgress = 60)),

    WAIT_ONLINE_NOTIFICATION(ConfigPhaseEntity(minProgress = 61, maxProgress = 95)),

    BIND_DEVICE(ConfigPhaseEntity(96, 99)),

    BIND_SUCCESS(ConfigPhaseEntity(100, 100))
}
