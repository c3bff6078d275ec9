/*
 * Exposes the HttpServiceWrapper supplied by HiltApi.INSTANCE through a static getter; the class
 * stays abstract.
 */
package com.peldania.lib_http;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.peldania.lib_http.wrapper.HttpServiceWrapper;

public abstract class HttpServiceWrapperProvider implements Factory<HttpServiceWrapper> {

    public static HttpServiceWrapper getHttpServiceWrapper() {
        // checkNotNullFromProvides throws if the provider returns null, so callers never receive
        // null.
        return Preconditions.checkNotNullFromProvides(HiltApi.INSTANCE.providerHttpServiceWrapper());
    }
}
