/*
 * Registers the account data-layer objects as singletons in one DI module: a session provider, the
 * account manager built on it, a data source and an auth repository. Every constructor argument is
 * filled by get() from the registered graph, so these objects are wired from the singletons and
 * not built by hand.
 */
package com.prinodex.drarilia.core.data.di

import com.prinodex.kmpbase.di.diModule
import com.prinodex.kmpbase.di.get
import com.prinodex.drarilia.core.data.account.datasource.AccountMgrDataSource
import com.prinodex.drarilia.core.data.account.datasource.DefaultAccountMgrDataSource
import com.prinodex.drarilia.core.data.account.repository.AuthRepository
import com.prinodex.drarilia.core.data.account.repository.DefaultAuthRepositoryImpl
import com.prinodex.drarilia.core.data.account.runtime.AccountSessionProvider
import com.prinodex.drarilia.core.data.account.runtime.PrinodexAccountMgr

/**
 * The AccountSessionProvider registered here is handed through get() to both PrinodexAccountMgr and
 * DefaultAuthRepositoryImpl, so both receive the same provider.
 */
val dataModule = diModule {
    single {
        AccountSessionProvider()
    }
    single {
        PrinodexAccountMgr(accountSessionProvider = get())
    }
    // Bound under the interface type, so anything requesting AccountMgrDataSource receives this
    // implementation.
    single<AccountMgrDataSource> {
        DefaultAccountMgrDataSource(initializer = get())
    }
    // Callers requesting AuthRepository get this one shared instance.
    single<AuthRepository> {
        DefaultAuthRepositoryImpl(
            initializer = get(),
            dataSource = get(),
            sessionProvider = get(),
        )
    }
}
