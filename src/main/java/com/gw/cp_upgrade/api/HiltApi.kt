/*
 * Hilt module that binds three interfaces to their implementations in the application-wide
 * component. Because each binding is marked @Singleton, every injection site asking for one of
 * these interfaces gets the same instance. Hilt generates each body, so each implementation must
 * itself be constructible by Hilt.
 */
package com.gw.cp_upgrade.api

import com.gw.cp_upgrade.api.impl.DevVersionImpl
import com.gw.cp_upgrade.api.impl.QueryDevVersionImpl
import com.gw.cp_upgrade.api.interfaces.IDevVersionApi
import com.gw.cp_upgrade.api.interfaces.IQueryDevVersionApi
import com.gw.cp_upgrade.api.interfaces.IUpgradeMgrApi
import com.gw.cp_upgrade.manager.DevUpgradeManager
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@InstallIn(SingletonComponent::class)
@Module
abstract class HiltApi {
    @Binds
    @Singleton
    abstract fun getDevVersionApi(impl: DevVersionImpl): IDevVersionApi

    @Binds
    @Singleton
    abstract fun getUpgradeMgrApi(impl: DevUpgradeManager): IUpgradeMgrApi

    @Binds
    @Singleton
    abstract fun queryDevVersionApi(impl: QueryDevVersionImpl): IQueryDevVersionApi
}
