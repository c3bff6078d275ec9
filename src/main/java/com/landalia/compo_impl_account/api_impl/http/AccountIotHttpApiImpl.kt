/*
 * Provides the account HTTP API as a singleton object whose mount hooks only defer to the
 * interface defaults.
 */
package com.landalia.compo_impl_account.api_impl.http

import com.landalia.compo_api_account.api.http.AccountIotHttpApi

object AccountIotHttpApiImpl : AccountIotHttpApi {

    override fun onMount() {
        super.onMount()
    }

    override fun onUnmount() {
        super.onUnmount()
    }

}
