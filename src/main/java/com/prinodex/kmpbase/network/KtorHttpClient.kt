/*
 * Adapts a Ktor client, built from the given engine factory, to the HttpClient interface. execute
 * copies a NetworkRequest's URL, method, headers and body into a Ktor request builder, runs it as
 * a statement and copies the status, headers, text body and success flag into an HttpResponse.
 * download does no network work and returns false.
 */
package com.prinodex.kmpbase.network

import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.engine.HttpClientEngineFactory
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.content.OutgoingContent
import io.ktor.http.isSuccess
import io.ktor.util.reflect.typeInfoImpl
import io.ktor.util.toMap
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class KtorHttpClient<T : HttpClientEngineConfig>(engineFactory: HttpClientEngineFactory<T>) : HttpClient {
    /**
     * Created once per instance and shared by every execute call, with an empty configuration
     * block.
     */
    private val ktorClient = io.ktor.client.HttpClient(engineFactory) {}

    @OptIn(ExperimentalStdlibApi::class, io.ktor.utils.io.InternalAPI::class)
    override suspend fun execute(request: NetworkRequest): HttpResponse {
        val requestBuilder = HttpRequestBuilder().apply {
            url(request.urlWithQuery())
            // The Ktor method is built from the request method's value string.
            method = io.ktor.http.HttpMethod(request.method.value)

            // Each header entry is added to the builder in map order.
            request.headers.forEach { (key, value) ->
                header(key, value)
            }
            request.body?.let { body ->
                when (body) {
                    is OutgoingContent -> {
                        // Ready-made outgoing content is sent as is, and the null body type leaves
                        // it unserialized.
                        this.body = body
                        this.bodyType = null
                    }
                    else -> {
                        // Other bodies are handed to the client's serialization typed as Any
                        this.body = body
                        this.bodyType = typeInfoImpl(typeOf<Any>().javaType, Any::class, typeOf<Any>())
                    }
                }
            }
        }

        val statement = HttpStatement(requestBuilder, ktorClient)
        // A non-success status does not end execution here, because it is reported through
        // isSuccessful.
        val response = statement.execute()

        return HttpResponse(
            statusCode = response.status.value,
            headers = response.headers.toMap(),
            bodyAsText = response.bodyAsText(),
            isSuccessful = response.status.isSuccess()
        )
    }

    override suspend fun download(url: String, destinationPath: String, onProgress: ((bytesRead: Long, totalBytes: Long) -> Unit)?): Boolean {
        // Downloading is not supported; always reports failure
        return false
    }
}
