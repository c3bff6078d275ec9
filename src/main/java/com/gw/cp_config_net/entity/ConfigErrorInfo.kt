package com.gw.cp_config_net.entity

/**
 * 错误信息
 */
data class ConfigErrorInfo(
    val code: String,
    val msg: String,
)
