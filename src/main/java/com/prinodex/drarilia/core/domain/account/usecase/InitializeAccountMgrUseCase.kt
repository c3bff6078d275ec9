/*
 * Checks the package name, then hands initialization and the initialized query to the repository.
 */
package com.prinodex.drarilia.core.domain.account.usecase

import com.prinodex.drarilia.core.data.account.repository.AuthRepository

class InitializeAccountMgrUseCase(
    private val repository: AuthRepository,
) {
    suspend operator fun invoke(packageName: String) {
        // Whitespace-only names also fail with IllegalArgumentException before the repository is
        // called.
        require(packageName.isNotBlank()) { "packageName can not be blank" }
        repository.initialize(packageName)
    }

    fun isInitialized(): Boolean = repository.isInitialized()
}
