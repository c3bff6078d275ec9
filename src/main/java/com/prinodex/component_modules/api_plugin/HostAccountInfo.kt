package com.prinodex.component_modules.api_plugin

/**
 * 主机账号信息
 */
data class HostAccountInfo(
    val accessId: String,
    val avatarUrl: String?,
    val nickName: String,
)
