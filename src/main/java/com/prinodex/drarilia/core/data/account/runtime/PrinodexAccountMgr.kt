package com.prinodex.drarilia.core.data.account.runtime

import api.Api
import com.landalia.impl_debug.url.release.ReleaseHostUrl
import com.prinodex.kmpbase.di.PrinodexDi
import com.prinodex.kmpbase.di.get
import com.prinodex.kmpsaas.accountmgr.core.AccountMgr
import com.prinodex.kmpsaas.accountmgr.core.AccountService
import com.prinodex.kmpsaas.accountmgr.model.CommonParams
import com.prinodex.kmpsaas.accountmgr.platform.network.createNetworkClient
import com.prinodex.drarilia.features.debugtools.api.DebugToolsFeatureApi

class PrinodexAccountMgr(
    private val accountSessionProvider: AccountSessionProvider,
) {
    private var service: AccountService? = null

    suspend fun initialize(packageName: String) {
        val accountService = AccountMgr.getOrPut()
        accountService.initializeWithDefaults(
            baseUrl = baseUrl(),
            networkClient = createNetworkClient(),
            commonParams = CommonParams(packageName = packageName),
            sessionProvider = accountSessionProvider,
        )
        service = accountService
    }

    fun isInitialized(): Boolean = service != null

    fun api(): Api = checkNotNull(service) { "PrinodexAccountMgr is not initialized" }.api

    private fun baseUrl(): String {
        val saasServer = runCatching { PrinodexDi.get<DebugToolsFeatureApi>().netConfig?.saasServer }.getOrNull()
        return if (saasServer.isNullOrBlank()) DEFAULT_BASE_URL else saasServer
    }

    private companion object {
        /** With no saas server set: the cloud at the gwiot.cloud setting, as HostConfig reads it, else the release saas host. */
        val DEFAULT_BASE_URL = System.getProperty("gwiot.cloud") ?: ReleaseHostUrl.vSaasUrl
    }
}
