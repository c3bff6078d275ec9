/*
 * Hilt module that binds each website interface to its implementation in the singleton component,
 * so every injection of IWebsiteApi or IWebsiteManagerApi shares one WebsiteImpl or
 * WebsiteManagerImpl instance.
 */
package com.gw.component_website

import com.gw.component_website.api.impl.WebsiteImpl
import com.gw.component_website.api.impl.WebsiteManagerImpl
import com.gw.component_website.api.interfaces.IWebsiteApi
import com.gw.component_website.api.interfaces.IWebsiteManagerApi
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
    abstract fun getFamilyModelApi(impl: WebsiteImpl): IWebsiteApi

    @Singleton
    @Binds
    abstract fun getWebsiteManagerApi(impl: WebsiteManagerImpl): IWebsiteManagerApi
}
