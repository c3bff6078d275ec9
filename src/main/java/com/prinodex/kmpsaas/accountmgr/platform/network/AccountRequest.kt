/*
 * Describes one outgoing account request; the extensions in AccountRequestKt turn it into a
 * transport request, URL and host.
 */
package com.prinodex.kmpsaas.accountmgr.platform.network

import com.prinodex.kmpbase.network.HttpMethod
import com.prinodex.kmpsaas.accountmgr.util.RequestUUID

/**
 * When bodyBytes is non-null, toNetworkRequest sends it and ignores body.
 */
data class AccountRequest(
    val baseUrl: String,
    val path: String,
    val method: HttpMethod,
    val requestUuid: RequestUUID,
    val headers: Map<String, String> = emptyMap(),
    val queryParams: Map<String, String> = emptyMap(),
    val body: String? = null,
    val bodyBytes: ByteArray? = null,
    val mergeCommonParamsToBody: Boolean = true,
)
