package com.prinodex.kmpsaas.blebind.model.unified

/**
 * 统一版本BLE配网请求模型
 */

data class BleNetConfigRequest(
    val ssid: String = "",
    val pwd: String = "",
    val wifiType: Int = 0,
    val userId: Int = 0,
    val language: Int = 0,
    val configToken: String = "",
    val apnName: String? = null,
    val apnUserName: String? = null,
    val apnPassword: String? = null,
    val apnType: String? = null,
    val token: String = ""
)
