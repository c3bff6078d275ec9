/*
 * Binds three interface types to their implementations in the app-wide Hilt component. Each of
 * IConfigApi, IActivityNameApi and ISaEventApi is scoped @Singleton, so every injection point
 * shares one instance of each.
 */
package com.gw.cp_config_net.api

import com.gw.cp_config_net.api.impl.ActivityNameApiImpl
import com.gw.cp_config_net.api.impl.ConfigApiImpl
import com.gw.cp_config_net.api.impl.SaEventApiImpl
import com.gw.cp_config_net.api.interfaces.IActivityNameApi
import com.gw.cp_config_net.api.interfaces.IConfigApi
import com.gw.cp_config_net.api.interfaces.ISaEventApi
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class HiltApi {

    @Singleton
    @Binds
    abstract fun getConfigApi(apiImpl: ConfigApiImpl): IConfigApi

    @Singleton
    @Binds
    abstract fun getActivityName(impl: ActivityNameApiImpl): IActivityNameApi

    @Singleton
    @Binds
    abstract fun saEventApi(impl: SaEventApiImpl): ISaEventApi

}
