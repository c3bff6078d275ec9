/*
 * Validates a login request before passing it to the repository, and returns the repository's
 * result unchanged.
 */
package com.prinodex.drarilia.core.domain.account.usecase

import com.prinodex.drarilia.core.data.account.model.LoginRequest
import com.prinodex.drarilia.core.data.account.model.LoginResult
import com.prinodex.drarilia.core.data.account.repository.AuthRepository

class LoginUseCase(
    private val repository: AuthRepository,
) {
    suspend operator fun invoke(request: LoginRequest): LoginResult {
        // Checks run in order and the first failure throws IllegalArgumentException, so an
        // uninitialized repository is reported before empty fields.
        require(repository.isInitialized()) { "请先初始化 AccountMgr" }
        require(request.mobile.isNotBlank()) { "请输入手机号" }
        require(request.password.isNotBlank()) { "请输入密码" }
        return repository.login(request)
    }
}
