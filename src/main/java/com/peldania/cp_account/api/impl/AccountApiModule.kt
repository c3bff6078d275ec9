/*
 * Binds each account interface to its implementation in the application-wide Hilt component.
 * Injecting IAccountApi, ILocalUserDataSource, IAccountMgrApi or IInterfaceSignApi therefore
 * yields one shared AccountApiImpl, LocalUserDataSource, AccountMgrImpl or InterfaceSignImpl.
 */
package com.peldania.cp_account.api.impl

import com.peldania.cp_account.api.kapi.IAccountApi
import com.peldania.cp_account.api.kapi.IAccountMgrApi
import com.peldania.cp_account.api.kapi.IInterfaceSignApi
import com.peldania.cp_account.api.kapi.ILocalUserDataSource
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class AccountApiModule {
    @Binds
    @Singleton
    abstract fun accountApi(impl: AccountApiImpl): IAccountApi

    @Binds
    @Singleton
    abstract fun localUserDataSource(impl: LocalUserDataSource): ILocalUserDataSource

    @Binds
    @Singleton
    abstract fun accountMgrApi(impl: AccountMgrImpl): IAccountMgrApi

    @Binds
    @Singleton
    abstract fun interfaceSignApi(impl: InterfaceSignImpl): IInterfaceSignApi
}
