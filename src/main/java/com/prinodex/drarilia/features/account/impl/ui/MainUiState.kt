package com.prinodex.drarilia.features.account.impl.ui

// ==================== UI State ====================
data class MainUiState(
    val initialized: Boolean = false,
    val loading: Boolean = false,
    val loggedIn: Boolean = false,
    // login input
    val mobileArea: String = "+86",
    val mobile: String = "",
    val password: String = "",
    val loginRegion: String = "cn",
    // output + tokens
    val output: String = "\u7487\u5cf0\u539b\u9352\u6fc6\ue750\u9356?AccountMgr",
    val accessId: String = "",
    val accessToken: String = "",
    val userId: String = "",
)
