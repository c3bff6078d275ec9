/*
 * Sends account requests through the injected HttpClient and turns each response into an
 * AccountResponse; tests can pass their own HttpClient.
 */
package com.prinodex.kmpsaas.accountmgr.platform.network

import com.prinodex.kmpbase.network.HttpClient
import com.prinodex.kmpbase.network.createHttpClient

/**
 * 网络请求客户端实现。
 *
 * 通过 kmp-base 提供的统一 HttpClient 执行。
 */
internal class CoreNetworkClient(
    private val httpClient: HttpClient = createHttpClient(),
) : Client {

    override suspend fun execute(request: AccountRequest): AccountResponse {
        // Any exception from httpClient.execute reaches the caller unchanged.
        val response = httpClient.execute(request.toNetworkRequest())
        // The status code is copied without checks, so callers must test statusCode themselves.
        return AccountResponse(
            statusCode = response.statusCode,
            body = response.bodyAsText,
            // 多值请求头以逗号合并
            headers = response.headers.mapValues { it.value.joinToString(",") },
        )
    }
}
