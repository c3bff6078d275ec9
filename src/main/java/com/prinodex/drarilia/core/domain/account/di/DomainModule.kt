/*
 * Registers the three account use cases as factories, so each injection builds a fresh use case.
 * The AuthRepository each one pulls via get() is the single instance from the data module.
 */
package com.prinodex.drarilia.core.domain.account.di

import com.prinodex.kmpbase.di.diModule
import com.prinodex.kmpbase.di.get
import com.prinodex.drarilia.core.domain.account.usecase.InitializeAccountMgrUseCase
import com.prinodex.drarilia.core.domain.account.usecase.LoginUseCase
import com.prinodex.drarilia.core.domain.account.usecase.LogoutUseCase

val domainModule = diModule {
    factory {
        InitializeAccountMgrUseCase(
            repository = get(),
        )
    }
    factory {
        LoginUseCase(
            repository = get(),
        )
    }
    factory {
        LogoutUseCase(
            repository = get(),
        )
    }
}
