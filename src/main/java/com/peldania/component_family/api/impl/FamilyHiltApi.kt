/*
 * Hilt module in the singleton component that binds FamilyModeApiImpl to both FamilyModeApi and
 * ILocalDeviceApi, so either interface resolves to the same single instance.
 */
package com.peldania.component_family.api.impl

import com.peldania.component_family.api.interfaces.FamilyModeApi
import com.peldania.component_family.api.interfaces.ILocalDeviceApi
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class FamilyHiltApi {

    @Binds
    abstract fun familyModeApi(impl: FamilyModeApiImpl): FamilyModeApi

    @Binds
    abstract fun localDeviceApi(impl: FamilyModeApiImpl): ILocalDeviceApi
}
