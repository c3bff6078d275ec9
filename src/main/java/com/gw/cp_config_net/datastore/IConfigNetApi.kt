/*
 * A Hilt module in the singleton component that supplies ConfigNetStoreImpl wherever
 * IConfigNetStoreApi is injected.
 */
package com.gw.cp_config_net.datastore

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@InstallIn(SingletonComponent::class)
@Module
abstract class IConfigNetApi{

    @Binds
    abstract fun api(impl: ConfigNetStoreImpl): IConfigNetStoreApi

}
