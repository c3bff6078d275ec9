package com.prinodex.kmpsaas.blebind.model.unified

/**
 * 统一版本BLE授权请求模型
 */

data class BleAuthRequest(
    val type: Int = 1,
    val ranNumber: String = "",
    val tanKey: String = "0",
    val accessId: String = "",
    val language: Int = 0
)
