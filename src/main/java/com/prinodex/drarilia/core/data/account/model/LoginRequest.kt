package com.prinodex.drarilia.core.data.account.model

/**
 * 最小登录输入参数
 */
data class LoginRequest(
    val mobileArea: String,
    val mobile: String,
    val password: String,
    val loginRegion: String
)
