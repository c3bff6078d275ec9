/*
 * Defines a suspend HTTP client whose get and post helpers build a NetworkRequest from the URL and
 * let the caller's block configure it. Each helper then copies the request with its method forced,
 * so a method set inside the block is overridden, and hands the copy to execute. Implementations
 * supply only execute and download.
 */
package com.prinodex.kmpbase.network

/**
 * 平台无关的高级 HTTP 客户端抽象。
 */
interface HttpClient {

    /**
     * 执行 GET 请求。
     */
    suspend fun get(
        url: String,
        block: NetworkRequest.() -> Unit = {}
    ): HttpResponse {
        val request = NetworkRequest(url).apply { block.invoke(this) }
        return execute(request.copy(method = HttpMethod.GET))
    }

    /**
     * 执行 POST 请求。
     */
    suspend fun post(
        url: String,
        block: NetworkRequest.() -> Unit = {}
    ): HttpResponse {
        val request = NetworkRequest(url).apply { block.invoke(this) }
        return execute(request.copy(method = HttpMethod.POST))
    }

    /**
     * 执行任意 HTTP 请求。
     */
    suspend fun execute(request: NetworkRequest): HttpResponse

    /**
     * 下载文件到指定路径。
     */
    suspend fun download(
        url: String,
        destinationPath: String,
        onProgress: ((Long, Long) -> Unit)? = null
    ): Boolean
}
