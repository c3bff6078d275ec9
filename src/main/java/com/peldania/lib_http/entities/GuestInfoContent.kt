package com.peldania.lib_http.entities

/**
 * 用户信息实体对象.
 */
data class GuestInfoContent(
    val userId: String,
    val remarkName: String,
    val account: String? = null
)
