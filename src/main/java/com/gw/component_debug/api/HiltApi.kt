/*
 * Hilt module that binds the debug component's three interfaces to concrete classes, each scoped
 * once per application.
 */
package com.gw.component_debug.api

import com.gw.component_debug.api.impl.AppEnvApiImpl
import com.gw.component_debug.api.impl.WebSettingImplApi
import com.gw.component_debug.api.interfaces.IAppEvnApi
import com.gw.component_debug.api.interfaces.IShakeApi
import com.gw.component_debug.api.interfaces.IWebSettingsApi
import com.gw.component_debug.mgr.ShakeMgr
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class HiltApi {
    @Binds
    @Singleton
    abstract fun appEnvApi(impl: AppEnvApiImpl): IAppEvnApi

    @Binds
    @Singleton
    abstract fun settingsApi(impl: WebSettingImplApi): IWebSettingsApi

    @Binds
    @Singleton
    abstract fun shakeMgrApi(impl: ShakeMgr): IShakeApi
}
