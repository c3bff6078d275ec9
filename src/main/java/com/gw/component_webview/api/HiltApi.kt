/*
 * Registers the web view and web session implementations as singleton bindings for their
 * interfaces in the app-wide Hilt component. It also declares GooglePayApi as optional, so
 * consumers inject an Optional that is present only when another module binds it.
 */
package com.gw.component_webview.api

import com.gw.component_webview.api.impl.WebSessionApiImpl
import com.gw.component_webview.api.impl.WebViewApiImpl
import com.gw.component_webview.api.interfaces.IWebSessionApi
import com.gw.component_webview.api.interfaces.IWebViewApi
import com.gw.component_webview.payment.GooglePayApi
import dagger.Binds
import dagger.BindsOptionalOf
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class HiltApi {
    @Singleton
    @Binds
    abstract fun bindWebViewApi(
        impl: WebViewApiImpl
    ): IWebViewApi

    @Singleton
    @Binds
    abstract fun bindWebSessionApi(
        impl: WebSessionApiImpl
    ): IWebSessionApi

    @BindsOptionalOf
    abstract fun optionalGooglePayApi(): GooglePayApi
}
