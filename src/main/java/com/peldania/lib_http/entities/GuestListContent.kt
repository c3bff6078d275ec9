package com.peldania.lib_http.entities

/**
 * 用户列表
 */
data class GuestListContent(val userList: List<GuestInfoContent>?)
