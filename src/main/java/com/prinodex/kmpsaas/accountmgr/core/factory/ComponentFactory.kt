package com.prinodex.kmpsaas.accountmgr.core.factory

import com.prinodex.kmpsaas.accountmgr.api.EmptySessionProvider
import com.prinodex.kmpsaas.accountmgr.api.SessionProvider
import com.prinodex.kmpsaas.accountmgr.core.impl.DefaultAccountImpl
import com.prinodex.kmpsaas.accountmgr.model.CommonParams
import com.prinodex.kmpsaas.accountmgr.model.Components
import com.prinodex.kmpsaas.accountmgr.platform.logger.Logger
import com.prinodex.kmpsaas.accountmgr.platform.logger.NoOpLogger
import com.prinodex.kmpsaas.accountmgr.platform.network.Client
import com.prinodex.kmpsaas.accountmgr.util.parser.JsonParser

/**
 * Convenience factory that wires up all components of the Account system.
 */
object ComponentFactory {

    /**
     * Creates all core components for the Account SDK.
     *
     * @param baseUrl       Account service base URL.
     * @param networkClient Platform-specific network client.
     * @param commonParams  Common parameters injected into every request.
     * @param sessionProvider Dynamic session provider.
     * @param logger        Logger instance.
     * @return Assembled components container.
     */
    fun create(
        baseUrl: String,
        networkClient: Client,
        commonParams: CommonParams = CommonParams(),
        sessionProvider: SessionProvider = EmptySessionProvider,
        logger: Logger = NoOpLogger,
    ): Components {
        // The same request factory and parser instances go to DefaultAccountImpl and into
        // Components, so anything built from Components shares the account's base URL and parsing
        // setup.
        val requestFactory = DefaultRequestFactory(baseUrl)
        val parser = JsonParser()

        val account = DefaultAccountImpl(
            baseUrl = baseUrl,
            accountClient = networkClient,
            requestFactory = requestFactory,
            parser = parser,
            logger = logger,
            commonParams = commonParams,
            sessionProvider = sessionProvider,
        )

        // The caller's network client is returned as given, the same instance the account uses,
        // not a wrapper.
        return Components(
            client = networkClient,
            api = account,
            requestFactory = requestFactory,
            parser = parser,
        )
    }
}
