/*
 * Bundles the settings for building an account API. The base URL and client are required; common
 * parameters, session provider and logger fall back to empty or no-op values, and api defaults to
 * null.
 */
package com.prinodex.kmpsaas.accountmgr.model

import api.Api
import com.prinodex.kmpsaas.accountmgr.api.EmptySessionProvider
import com.prinodex.kmpsaas.accountmgr.api.SessionProvider
import com.prinodex.kmpsaas.accountmgr.platform.logger.Logger
import com.prinodex.kmpsaas.accountmgr.platform.logger.NoOpLogger
import com.prinodex.kmpsaas.accountmgr.platform.network.Client

data class Config(
    val baseUrl: String,
    val client: Client,
    val commonParams: CommonParams = CommonParams(),
    val sessionProvider: SessionProvider = EmptySessionProvider,
    val logger: Logger = NoOpLogger,
    val api: Api? = null,
)
