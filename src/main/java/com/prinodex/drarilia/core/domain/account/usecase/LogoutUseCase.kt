/*
 * Passes logout straight to the repository, without the initialization check that login performs.
 */
package com.prinodex.drarilia.core.domain.account.usecase

import com.prinodex.drarilia.core.data.account.repository.AuthRepository

class LogoutUseCase(
    private val repository: AuthRepository,
) {
    suspend operator fun invoke() {
        repository.logout()
    }
}
