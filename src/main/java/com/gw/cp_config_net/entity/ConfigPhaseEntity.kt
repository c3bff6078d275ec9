package com.gw.cp_config_net.entity

/**
 * 配网阶段进度范围实体
 */
data class ConfigPhaseEntity(
    /**
     * 进度条最小值
     */
    val minProgress: Int,
    /**
     * 进度条最大值
     */
    val maxProgress: Int,)
