/*
 * Derives the transport request, the full URL and the bare host name from an AccountRequest.
 */
package com.prinodex.kmpsaas.accountmgr.platform.network

import com.prinodex.kmpbase.network.NetworkRequest

/**
 * Headers and query params pass through unchanged.
 */
fun AccountRequest.toNetworkRequest(): NetworkRequest = NetworkRequest(
    baseUrl = baseUrl,
    path = path,
    method = method,
    headers = headers,
    queryParams = queryParams,
    body = bodyBytes ?: body,
)

fun AccountRequest.url(): String {
    val base = baseUrl.trimEnd('/')
    val trimmedPath = path.trimStart('/')
    return "$base/$trimmedPath"
}

fun AccountRequest.host(): String? = runCatching {
    baseUrl
        .trim()
        .substringAfter("://", baseUrl.trim())
        .substringBefore('/')
        .substringBefore('?')
        .substringBefore('#')
        .substringBefore(':')
        .takeIf { it.isNotBlank() }
}.getOrNull()
