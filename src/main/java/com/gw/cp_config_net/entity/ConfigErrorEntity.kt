package com.gw.cp_config_net.entity

/**
 * 配网错误信息实体
 */
data class ConfigErrorEntity(
    val state: ConfigErrorState,
    val configErrorInfo: ConfigErrorInfo
)
