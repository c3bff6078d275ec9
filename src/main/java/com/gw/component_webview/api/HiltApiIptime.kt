/*
 * Binds GooglePayImpl as the singleton GooglePayApi, filling the optional Google Pay binding
 * declared in HiltApi whenever this module is installed.
 */
package com.gw.component_webview.api

import com.gw.component_webview.api.impl.GooglePayImpl
import com.gw.component_webview.payment.GooglePayApi
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class HiltApiIptime {
    @Singleton
    @Binds
    abstract fun bindGooglePayApi(api: GooglePayImpl): GooglePayApi
}
