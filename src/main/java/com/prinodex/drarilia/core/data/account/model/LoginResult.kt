/*
 * Pairs a login's optional session with a description of the result, and loggedIn needs non-blank
 * accessId and accessToken while ignoring userId.
 */
package com.prinodex.drarilia.core.data.account.model

/**
 * 登录结果模型
 */
data class LoginResult(
    val session: UserSession?,
    val description: String
) {
    val loggedIn: Boolean
        get() = session != null && session.accessId.isNotBlank() && session.accessToken.isNotBlank()
}
