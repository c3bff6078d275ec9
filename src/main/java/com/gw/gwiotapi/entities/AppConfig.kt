package com.gw.gwiotapi.entities

/**
 * 当前App配置信息，构造 GwIotApi 用的配置
 * @param appId app的ID
 * @param appToken app的Token
 */
data class AppConfig(
    val appId: String,
    val appToken: String
)
