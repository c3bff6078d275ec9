/*
 * Holds one Api that stays unset until either initialize method runs. Until then the api getter
 * throws IllegalStateException. Both paths share one MutableLogger, which starts as NoOpLogger.
 * That same object is handed to the built Api and is later updated in place, including by
 * setLogger.
 */
package com.prinodex.kmpsaas.accountmgr.core

import com.prinodex.kmpsaas.accountmgr.api.EmptySessionProvider
import com.prinodex.kmpsaas.accountmgr.api.SessionProvider
import com.prinodex.kmpsaas.accountmgr.core.factory.ComponentFactory
import com.prinodex.kmpsaas.accountmgr.core.factory.DefaultRequestFactory
import com.prinodex.kmpsaas.accountmgr.core.impl.DefaultAccountImpl
import com.prinodex.kmpsaas.accountmgr.model.CommonParams
import com.prinodex.kmpsaas.accountmgr.model.Config
import com.prinodex.kmpsaas.accountmgr.platform.logger.Logger
import com.prinodex.kmpsaas.accountmgr.platform.logger.MutableLogger
import com.prinodex.kmpsaas.accountmgr.platform.logger.NoOpLogger
import com.prinodex.kmpsaas.accountmgr.platform.network.Client
import com.prinodex.kmpsaas.accountmgr.util.parser.JsonParser
import api.Api

class AccountService {
    private var apiInstance: Api? = null

    val api: Api
        get() = apiInstance
            ?: throw IllegalStateException("AccountMgr is not initialized. Call AccountMgr.initialize(...) first.")

    private val logger = MutableLogger(NoOpLogger)

    /**
     * A config.api that is already supplied wins. Only when it is null is a DefaultAccountImpl
     * built from the config's URL, client, common params and session provider. Calling this again
     * replaces the earlier Api.
     */
    fun initialize(config: Config) {
        logger.update(config.logger)

        apiInstance = config.api ?: DefaultAccountImpl(
            config.baseUrl,
            config.client,
            DefaultRequestFactory(config.baseUrl),
            JsonParser(),
            logger,
            config.commonParams,
            config.sessionProvider
        )
    }

    fun initializeWithDefaults(
        baseUrl: String,
        networkClient: Client,
        commonParams: CommonParams = CommonParams(),
        sessionProvider: SessionProvider = EmptySessionProvider,
        logger: Logger = NoOpLogger,
    ) {
        // The factory gets the shared wrapper, not the logger argument. That argument is installed
        // into the wrapper right after.
        val components = ComponentFactory.create(
            baseUrl,
            networkClient,
            commonParams,
            sessionProvider,
            this.logger
        )
        this.logger.update(logger)
        this.apiInstance = components.api
    }

    /**
     * 动态更新日志实现
     */
    fun setLogger(logger: Logger) {
        this.logger.update(logger)
    }

}
