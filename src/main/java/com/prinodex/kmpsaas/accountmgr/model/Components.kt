/*
 * Bundles the client, Api, request factory and parser into one immutable value so these
 * collaborators can be passed together.
 */
package com.prinodex.kmpsaas.accountmgr.model

import api.Api
import com.prinodex.kmpsaas.accountmgr.core.factory.RequestFactory
import com.prinodex.kmpsaas.accountmgr.platform.network.Client
import com.prinodex.kmpsaas.accountmgr.util.parser.Parser

data class Components(
    val client: Client,
    val api: Api,
    val requestFactory: RequestFactory,
    val parser: Parser,
)
