package com.prinodex.kmpbase.network

/**
 * 高级 HTTP 客户端返回的响应快照。
 */
data class HttpResponse(
    val statusCode: Int,
    val headers: Map<String, List<String>>,
    val bodyAsText: String,
    val isSuccessful: Boolean
)
