/*
 * Hilt module that binds MsgDataStore as the singleton-scoped IMsgDataStoreApi implementation.
 */
package com.gw.cp_msg.datastore

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class IMsgDataApi {
    @Binds
    abstract fun api(impl: MsgDataStore): IMsgDataStoreApi
}
