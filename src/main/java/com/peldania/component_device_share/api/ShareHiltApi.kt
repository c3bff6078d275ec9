/*
 * Hilt module in the singleton component that binds IShareDeviceApi to the single
 * ShareDeviceApiImpl instance.
 */
package com.peldania.component_device_share.api

import com.peldania.component_family.api.interfaces.IShareDeviceApi
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class ShareHiltApi {

    @Binds
    abstract fun shareDeviceApi(impl: ShareDeviceApiImpl): IShareDeviceApi
}
