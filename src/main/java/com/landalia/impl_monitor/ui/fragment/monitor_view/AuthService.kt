package com.landalia.impl_monitor.ui.fragment.monitor_view

import com.landalia.lib_compo_mediator.IBaseCompoApi

/**
 * Authorization of the signed-in account; null while none is held.
 */
interface AuthService : IBaseCompoApi {
    fun getAuthorizationInfo(): AuthorizationInfo?
}

data class AuthorizationInfo(val accountCode: String?, val accessToken: String?)
