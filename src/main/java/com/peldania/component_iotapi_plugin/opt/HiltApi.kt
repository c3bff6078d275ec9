/*
 * Hilt module that makes every IGWIotOpt injection in the singleton component receive one shared
 * GWIotOptImpl instance.
 */
package com.peldania.component_iotapi_plugin.opt

import com.jalvovel.component_iotapi_plugin_opt.api.IGWIotOpt
import com.jalvovel.component_iotapi_plugin_opt.impl.GWIotOptImpl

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
    abstract fun getPluginApi(impl: GWIotOptImpl) :IGWIotOpt
}
