package com.prinodex.drarilia.core.data.account.runtime

data class AccountServiceSession(
    val accessId: String = "",
    val accessToken: String = "",
    val userId: String = "",
)
