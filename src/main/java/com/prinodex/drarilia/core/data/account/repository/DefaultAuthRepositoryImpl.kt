/*
 * Runs login through the data source, turns a successful ApiResult into a session and keeps two
 * copies in step: the runtime session provider and a StateFlow that observers read. Initialization
 * is passed straight to the account manager. A failed login and logout both clear the provider and
 * set the flow to null, so subscribers see the user as signed out.
 */
package com.prinodex.drarilia.core.data.account.repository

import com.prinodex.kmpsaas.accountmgr.api.ApiResult
import com.prinodex.drarilia.core.data.account.datasource.AccountMgrDataSource
import com.prinodex.drarilia.core.data.account.model.LoginRequest
import com.prinodex.drarilia.core.data.account.model.LoginResult
import com.prinodex.drarilia.core.data.account.model.UserSession
import com.prinodex.drarilia.core.data.account.runtime.AccountServiceSession
import com.prinodex.drarilia.core.data.account.runtime.AccountSessionProvider
import com.prinodex.drarilia.core.data.account.runtime.PrinodexAccountMgr
import com.prinodex.drarilia.core.data.account.util.describe
import com.prinodex.drarilia.core.data.account.util.findValue

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The flow's starting value is read from the provider once, at construction, so provider changes
 * made elsewhere afterwards do not reach the flow.
 */
class DefaultAuthRepositoryImpl(
    private val initializer: PrinodexAccountMgr,
    private val dataSource: AccountMgrDataSource,
    private val sessionProvider: AccountSessionProvider
) : AuthRepository {
    // 这里维护一份最小会话流
    private val session = MutableStateFlow(sessionProvider.currentSession().toUserSessionOrNull())

    override suspend fun initialize(packageName: String) {
        initializer.initialize(packageName)
    }

    override fun isInitialized(): Boolean = initializer.isInitialized()

    override suspend fun login(request: LoginRequest): LoginResult {
        val result = dataSource.mobileLogin(request)
        val updatedSession = when (result) {
            is ApiResult.Success -> {
                // 成功时用返回字段建立会话，并同步给 sessionProvider
                AccountServiceSession(
                    result.findValue("accessId"),
                    result.findValue("accessToken"),
                    result.findValue("userId")
                ).also {
                    // The provider is updated before the flow value is set, so a collector
                    // reacting to the new value can already read the same session from the
                    // provider.
                    sessionProvider.updateSession(it)
                }.toUserSessionOrNull()
            }

            is ApiResult.Failure -> null
        }

        // 登录失败要主动回收掉运行态里残留的旧会话
        if (result is ApiResult.Failure) {
            sessionProvider.clearSession()
        }

        session.value = updatedSession
        return LoginResult(
            session = updatedSession,
            description = result.describe()
        )
    }

    override suspend fun logout() {
        // 退出只清理当前进程里的最小会话
        sessionProvider.clearSession()
        session.value = null
    }

    /**
     * Exposed read-only, so only this class writes the session value.
     */
    override fun observeSession(): Flow<UserSession?> = session.asStateFlow()
}

/**
 * Example: if accessId and accessToken are blank but userId is set, this gives a non-null
 * UserSession, yet LoginResult.loggedIn is false for it.
 */
private fun AccountServiceSession.toUserSessionOrNull(): UserSession? {
    // 只有三项身份字段都为空时，才认为当前没有可用会话
    // 任一项有值都视为已建立最小会话
    if (accessId.isBlank() && accessToken.isBlank() && userId.isBlank()) {
        return null
    }
    return UserSession(
        accessId = accessId,
        userId = userId,
        accessToken = accessToken
    )
}
