/*
 * Declares the login lifecycle: initialize the account manager, log in, log out, and observe the
 * current session as a flow of nullable values.
 */
package com.prinodex.drarilia.core.data.account.repository

import com.prinodex.drarilia.core.data.account.model.LoginRequest
import com.prinodex.drarilia.core.data.account.model.LoginResult
import com.prinodex.drarilia.core.data.account.model.UserSession

import kotlinx.coroutines.flow.Flow

/**
 * 登录模块仓库接口
 */
interface AuthRepository {
    suspend fun initialize(packageName: String)

    fun isInitialized(): Boolean

    suspend fun login(request: LoginRequest): LoginResult

    suspend fun logout()

    fun observeSession(): Flow<UserSession?>
}
