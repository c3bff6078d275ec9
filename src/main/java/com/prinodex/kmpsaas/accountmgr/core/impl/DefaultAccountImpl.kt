/*
 * Builds the account API by delegating each API group interface to its own implementation; all
 * four share one client, request factory, parser and logger. The public constructor wraps the
 * caller's client in a BaseParamsClient with the common parameters and session provider. It then
 * hands that wrapped client to the private constructor, so every group sends through the same
 * wrapper. The defaults are an empty CommonParams and EmptySessionProvider.
 */
package com.prinodex.kmpsaas.accountmgr.core.impl

import api.Api
import com.prinodex.kmpsaas.accountmgr.api.EmptySessionProvider
import com.prinodex.kmpsaas.accountmgr.api.SessionProvider
import com.prinodex.kmpsaas.accountmgr.api.group.AuthApi
import com.prinodex.kmpsaas.accountmgr.api.group.DeviceApi
import com.prinodex.kmpsaas.accountmgr.api.group.ServiceApi
import com.prinodex.kmpsaas.accountmgr.api.group.UserApi
import com.prinodex.kmpsaas.accountmgr.core.common.BaseParamsClient
import com.prinodex.kmpsaas.accountmgr.core.factory.RequestFactory
import com.prinodex.kmpsaas.accountmgr.core.impl.group.AuthApiImpl
import com.prinodex.kmpsaas.accountmgr.core.impl.group.DeviceApiImpl
import com.prinodex.kmpsaas.accountmgr.core.impl.group.ServiceApiImpl
import com.prinodex.kmpsaas.accountmgr.core.impl.group.UserApiImpl
import com.prinodex.kmpsaas.accountmgr.model.CommonParams
import com.prinodex.kmpsaas.accountmgr.platform.logger.Logger
import com.prinodex.kmpsaas.accountmgr.platform.network.Client
import com.prinodex.kmpsaas.accountmgr.util.parser.Parser

/**
 * This constructor is private, so the group implementations only ever receive the wrapped client.
 */
class DefaultAccountImpl private constructor(
    client: Client,
    requestFactory: RequestFactory,
    parser: Parser,
    logger: Logger,
) : Api,
    AuthApi by AuthApiImpl(client, requestFactory, parser, logger),
    UserApi by UserApiImpl(client, requestFactory, parser, logger),
    DeviceApi by DeviceApiImpl(client, requestFactory, parser, logger),
    ServiceApi by ServiceApiImpl(client, requestFactory, parser, logger) {

    constructor(
        baseUrl: String,
        accountClient: Client,
        requestFactory: RequestFactory,
        parser: Parser,
        logger: Logger,
        commonParams: CommonParams = CommonParams(),
        sessionProvider: SessionProvider = EmptySessionProvider,
    ) : this(BaseParamsClient(accountClient, commonParams, logger, sessionProvider), requestFactory, parser, logger)
}
