package com.prinodex.kmpsaas.accountmgr.core.factory

import com.prinodex.kmpbase.network.HttpMethod
import com.prinodex.kmpsaas.accountmgr.platform.network.AccountRequest
import com.prinodex.kmpsaas.accountmgr.util.RequestIdManager
import com.prinodex.kmpsaas.accountmgr.util.RequestUUID
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Default implementation of [RequestFactory].
 *
 * - POST: JSON body built from params, default JSON headers
 * - GET: form-urlencoded Content-Type header by default
 * - x-iotvideo-anonymous header for anonymous calls
 */
class DefaultRequestFactory(
    override val baseUrl: String,
    private val json: Json = Json { ignoreUnknownKeys = true },
) : RequestFactory {

    override fun create(
        path: String,
        method: HttpMethod,
        anonymous: Boolean,
        headers: Map<String, String>,
        queryParams: Map<String, String>,
        bodyParams: Map<String, Any?>,
        rawBody: String?,
        requestUuid: RequestUUID,
    ): AccountRequest {
        return AccountRequest(
            baseUrl = baseUrl,
            path = path,
            method = method,
            body = buildBody(method, bodyParams, rawBody),
            headers = buildHeaders(method, headers, anonymous),
            queryParams = queryParams,
            requestUuid = resolveRequestUuid(requestUuid),
        )
    }

    private fun buildBody(method: HttpMethod, bodyParams: Map<String, Any?>, rawBody: String?): String? {
        return when (method) {
            // A raw body always wins over bodyParams. Non-POST methods ignore bodyParams entirely,
            // so a GET with only bodyParams has a null body.
            HttpMethod.POST -> rawBody ?: buildJsonBody(bodyParams)
            else -> rawBody
        }
    }

    private fun buildHeaders(
        method: HttpMethod,
        headers: Map<String, String>,
        anonymous: Boolean,
    ): Map<String, String> {
        // This works on a copy, so the caller's map is never changed.
        val finalHeaders = headers.toMutableMap()

        when (method) {
            HttpMethod.POST -> {
                // Defaults fill in only keys the caller did not set. Lookup is case-sensitive, so
                // a caller's "content-type" would sit alongside the added "Content-Type".
                if (finalHeaders["Content-Type"] == null) {
                    finalHeaders["Content-Type"] = "application/json"
                }
                if (finalHeaders["Accept"] == null) {
                    finalHeaders["Accept"] = "application/json"
                }
            }
            HttpMethod.GET -> {
                // GET gets a form-urlencoded Content-Type unless one was supplied, even though no
                // body is built for it.
                finalHeaders["Content-Type"] = finalHeaders["Content-Type"] ?: "application/x-www-form-urlencoded"
            }
            else -> {}
        }

        // This is set after the caller's headers, so it overwrites any caller value under the same
        // key.
        if (anonymous) {
            finalHeaders["x-iotvideo-anonymous"] = "anonymous"
        }

        return finalHeaders
    }

    private fun buildJsonBody(bodyParams: Map<String, Any?>): String {
        val obj = buildJsonObject {
            for ((key, value) in bodyParams) {
                putValue(key, value)
            }
        }
        return json.encodeToString(JsonObject.serializer(), obj)
    }

    /** Puts a value as its JSON primitive; null values are skipped, other types use their string form. */
    private fun JsonObjectBuilder.putValue(key: String, value: Any?) {
        // For example, {"a":1,"b":null,"c":[1]} encodes as {"a":1,"c":"[1]"}. Null entries are
        // dropped, and lists or maps become their string form.
        when (value) {
            null -> {}
            is String -> put(key, value)
            is Int -> put(key, value)
            is Long -> put(key, value)
            is Double -> put(key, value)
            is Float -> put(key, value)
            is Boolean -> put(key, value)
            else -> put(key, value.toString())
        }
    }

    /**
     * If the caller did not supply a valid requestId (the default sentinel `-1`),
     * resolve one from [RequestIdManager]. Otherwise the caller-provided value is
     * kept as-is. [runBlocking] bridges the sync [create] contract to the suspend
     * [RequestIdManager.nextId].
     */
    private fun resolveRequestUuid(requestUuid: RequestUUID): RequestUUID {
        if (requestUuid.isValid()) return requestUuid
        // This blocks the calling thread until an id is allocated.
        return runBlocking { RequestIdManager.nextId() }
    }

}
