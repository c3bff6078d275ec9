/*
 * Carries one guest's id, share time and permission, plus an optional remark name, account and
 * head URL.
 */
package com.peldania.lib_http.entities

data class Guest(
    val guestId: String,
    val remarkName: String? = "",
    val guestAccount: String? = "",
    val shareTime: Long,
    val permission: String,
    val headUrl: String? = ""
)
