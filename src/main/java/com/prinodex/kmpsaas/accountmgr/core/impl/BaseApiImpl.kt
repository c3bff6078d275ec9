/*
 * Provides a shared base for account API classes that turns call arguments into a request, sends
 * it, and maps the reply to a result. The argument-based execute hands its arguments to the
 * request factory, then passes the built request to the request-based execute. That method logs
 * the request, calls the client, parses the status and body into an envelope, and returns Success
 * or Failure. Any thrown error other than cancellation becomes a Failure, so callers receive a
 * result rather than an exception.
 */
package com.prinodex.kmpsaas.accountmgr.core.impl

import com.prinodex.kmpbase.network.HttpMethod
import com.prinodex.kmpsaas.accountmgr.api.ApiResult
import com.prinodex.kmpsaas.accountmgr.core.factory.RequestFactory
import com.prinodex.kmpsaas.accountmgr.platform.logger.Logger
import com.prinodex.kmpsaas.accountmgr.platform.network.AccountRequest
import com.prinodex.kmpsaas.accountmgr.platform.network.Client
import com.prinodex.kmpsaas.accountmgr.platform.network.url
import com.prinodex.kmpsaas.accountmgr.util.parser.Parser
import java.util.concurrent.CancellationException

abstract class BaseApiImpl(
    val client: Client,
    val requestFactory: RequestFactory,
    val parser: Parser,
    val logger: Logger,
) {

    /**
     * 构建 String 查询参数
     *
     * @param pairs 键值对列表
     * @return Map<String, String> 查询参数
     */
    fun buildStringQuery(vararg pairs: Pair<String, Any?>): Map<String, String> {
        // Entries with a null value are dropped, and the others are converted with toString; for
        // example, ("page" to 1, "q" to null) gives {page=1}. If a key appears twice, toMap keeps
        // the last pair.
        return pairs.mapNotNull { (k, v) ->
            when (v) {
                null -> null
                else -> k to v.toString()
            }
        }.toMap()
    }

    /**
     * 执行请求
     *
     * @param path 请求路径
     * @param method 请求方法（默认 POST）
     * @param anonymous 是否匿名请求
     * @param headers 请求头
     * @param queryParams 查询参数
     * @param bodyParams 请求体
     * @param rawBody 原始请求体
     * @return ApiResult 请求结果
     */
    suspend fun execute(
        path: String,
        method: HttpMethod = HttpMethod.POST,
        anonymous: Boolean = false,
        headers: Map<String, String> = emptyMap(),
        queryParams: Map<String, String> = emptyMap(),
        bodyParams: Map<String, Any?> = emptyMap(),
        rawBody: String? = null,
    ): ApiResult {
        return execute(
            request = requestFactory.create(
                path = path,
                method = method,
                anonymous = anonymous,
                headers = headers,
                queryParams = queryParams,
                bodyParams = bodyParams,
                rawBody = rawBody
            )
        )
    }

    /**
     * 构建 SaaS 请求头
     *
     * @return Map<String, String> SaaS 请求头
     */
    fun saasHeaders(): Map<String, String> {
        return mapOf("SaasVasHeader" to "SaasVasHeader")
    }

    /**
     * 执行请求
     *
     * @param request 请求
     * @return ApiResult 请求结果
     */
    suspend fun execute(request: AccountRequest): ApiResult {
        return try {
            logger.debug(
                TAG,
                "[${request.requestUuid}]:request url=${request.url()}(${request.method})"
            )
            val response = client.execute(request)
            logger.debug(
                TAG,
                "[${request.requestUuid}]:response path=${request.path} code=${response.statusCode} body=${response.body}"
            )
            // The parser looks at both the HTTP status and the body to decide success, and it
            // extracts the code, message and payload.
            val envelope = parser.parse(response.statusCode, response.body)
            if (envelope.success) {
                ApiResult.Success(envelope.raw, envelope.payload, envelope.code, envelope.message)
            } else {
                // A failure uses the envelope code and falls back to the HTTP status; for example,
                // a 500 reply with no code in the body yields code 500.
                ApiResult.Failure(
                    envelope.code ?: response.statusCode,
                    envelope.message ?: "Request failed",
                    envelope.raw
                )
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown before the catch-all so that coroutine cancellation is not
            // turned into a Failure.
            throw e
        } catch (e: Throwable) {
            // Failures from thrown errors carry the exception and its message, with no code.
            ApiResult.Failure(message = e.message ?: "Request failed", throwable = e)
        }
    }

    protected companion object {
        const val TAG = "AccountApi"
    }
}
