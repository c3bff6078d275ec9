package com.prinodex.drarilia.core.data.account.model

/**
 * 登录会话模型
 */
data class UserSession(
    val accessId: String,
    val userId: String,
    val accessToken: String
)
