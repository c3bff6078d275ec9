/*
 * Hilt module that binds PluginManager to IPluginManager in the singleton component, so injecting
 * the interface gives a PluginManager.
 */
package com.gw.component_plugin_service.api.hilt

import com.gw.component_plugin_service.PluginManager
import com.gw.component_plugin_service.api.IPluginManager
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class HiltApi {

    @Binds
    abstract fun pluginManager(impl: PluginManager): IPluginManager
}
