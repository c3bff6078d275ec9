package com.gw.cp_config_net.entity

/**
 * @Desc  AP配网阶段
 **/
enum class ApConfigPhase(val configPhaseEntity: ConfigPhaseEntity) {
    /**
     * Phases cover progress 0 to 100 in consecutive ranges that do not overlap.
     */
    WAIT_CONNECT_AP(ConfigPhaseEntity(start = 0, end = 40)),

    SEND_CONFIG_INFO(ConfigPhaseEntity(start = 41, end = 60)),

    WAIT_ONLINE_NOTIFICATION(ConfigPhaseEntity(start = 61, end = 95)),

    BIND_DEVICE(ConfigPhaseEntity(96, 99)),

    BIND_SUCCESS(ConfigPhaseEntity(100, 100))
}
