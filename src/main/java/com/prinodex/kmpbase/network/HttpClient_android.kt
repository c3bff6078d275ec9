package com.prinodex.kmpbase.network

import io.ktor.client.engine.okhttp.OkHttp

/**
 * 创建 Android 平台的 HTTP 客户端。
 */
fun createHttpClient(): HttpClient {
    // Passes the OkHttp engine factory. Each call builds a new client.
    return KtorHttpClient(engineFactory = OkHttp)
}
