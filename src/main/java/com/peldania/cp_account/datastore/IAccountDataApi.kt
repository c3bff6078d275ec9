/*
 * Registers a Hilt module at application scope that supplies AccountDataStore wherever AgreeApi or
 * AccountDataStoreApi is injected.
 */
package com.peldania.cp_account.datastore

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class IAccountDataApi {
    /**
     * Singleton scoping means every AgreeApi injection gets the same instance.
     */
    @Binds
    @Singleton
    abstract fun agreeApi(impl: AccountDataStore): AgreeApi

    @Binds
    @Singleton
    abstract fun api(impl: AccountDataStore): AccountDataStoreApi
}
