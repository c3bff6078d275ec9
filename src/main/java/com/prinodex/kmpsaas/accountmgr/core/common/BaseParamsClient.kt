/*
 * Wraps another Client so that each account request gets shared app and session parameters,
 * default headers and a signature before it is passed on. execute runs a fixed sequence. It builds
 * the common parameters from CommonParams and SessionProvider, then merges them into either the
 * query or a JSON body. It fills in missing headers, signs the result from those headers plus the
 * query or body hash and the host, and finally logs and delegates. The anonymous marker header
 * decides which access id and secret key are used and which signing path runs.
 */
package com.prinodex.kmpsaas.accountmgr.core.common

import com.prinodex.kmpbase.network.HttpMethod
import com.prinodex.kmpsaas.accountmgr.api.EmptySessionProvider
import com.prinodex.kmpsaas.accountmgr.api.SessionProvider
import com.prinodex.kmpsaas.accountmgr.model.CommonParams
import com.prinodex.kmpsaas.accountmgr.platform.logger.Logger
import com.prinodex.kmpsaas.accountmgr.platform.network.AccountRequest
import com.prinodex.kmpsaas.accountmgr.platform.network.AccountResponse
import com.prinodex.kmpsaas.accountmgr.platform.network.Client
import com.prinodex.kmpsaas.accountmgr.platform.network.host
import com.prinodex.kmpsaas.accountmgr.util.SignatureCodec

import kotlin.math.abs
import kotlin.random.Random

import kotlinx.datetime.Clock
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject

/**
 * A decorator over delegate. The json instance ignores unknown keys and is used both to merge
 * common parameters into bodies and to mask bodies in the log.
 */
internal class BaseParamsClient(
    private val delegate: Client,
    private val commonParams: CommonParams,
    private val logger: Logger,
    private val sessionProvider: SessionProvider = EmptySessionProvider,
    private val json: Json = Json { ignoreUnknownKeys = true }
) : Client {
    // The order is required: buildSignature reads the access id, nonce and timestamp from the
    // request headers, so the headers must be filled first. The signature header is added only
    // after signing, so it is never part of the signed content. A null signature is sent as an
    // empty header value.
    override suspend fun execute(request: AccountRequest): AccountResponse {
        // Anonymous requests are marked by this header and signed with the anonymous secret key
        val isAnonymousRequest = request.headers["x-iotvideo-anonymous"] == "anonymous"
        // Rebuilt on every call, so the current access token and access id from sessionProvider
        // are always used.
        val commonParamsMap = buildCommonParams()
        val paramsRequest = mergeRequestCommonParams(request, commonParamsMap)
        val headers = buildRequestHeaders(paramsRequest.headers, isAnonymousRequest)
        val requestWithHeaders = paramsRequest.copy(headers = headers)
        val signature = buildSignature(requestWithHeaders, isAnonymousRequest)
        headers[HEADER_SIGNATURE] = signature.orEmpty()
        val signedRequest = paramsRequest.copy(headers = headers)
        logRequestDetails(signedRequest, commonParamsMap, signature)
        return delegate.execute(signedRequest)
    }

    private fun buildCommonParams(): Map<String, String> {
        val busChannel = if (commonParams.isGoogleChannel) CHANNEL_GOOGLE else CHANNEL_CHINA
        val languageParam = commonParams.language.ifBlank { DEFAULT_LANGUAGE }
        // A terminalOs of 0 is treated as unset and becomes empty, so it is dropped by the filter
        // at the end; for example, 2 is sent as "2" and 0 is not sent at all.
        val terminalOsParam = commonParams.terminalOs.toString()
            .takeIf { value -> value != "0" }
            .orEmpty()
        // Only the first 96 characters of the token are sent as a parameter, and a null token
        // becomes empty and is dropped. Signing uses the full token as its key.
        val accessTokenParam = sessionProvider.accessToken()
            ?.take(96)
            .orEmpty()
        val platformParam = commonParams.platform.toString()
            .takeIf { value -> value != "0" }
            .orEmpty()
        // linkedMapOf keeps this insertion order, which carries through to the merged query and to
        // the log output.
        val params = linkedMapOf(
            PARAM_LANGUAGE to languageParam,
            PARAM_TERMINAL_OS to terminalOsParam,
            PARAM_ACCESS_TOKEN to accessTokenParam,
            PARAM_PACKAGE_NAME to commonParams.packageName,
            PARAM_APP_VERSION to commonParams.appVersion,
            PARAM_APP_NAME to commonParams.appName,
            PARAM_APP_ID to commonParams.appId,
            PARAM_APP_TOKEN to commonParams.appToken,
            PARAM_API_VERSION to commonParams.apiVersion.toString(),
            PARAM_PLATFORM to platformParam,
            PARAM_REGION to commonParams.region,
            PARAM_REG_REGION to commonParams.registrationRegion,
            PARAM_CHANNEL to busChannel,
            PARAM_UNIQUE_ID to commonParams.uniqueId
        )
        // Added only when the provider returns a non-blank value; when the provider returns null,
        // funcSupport below is skipped in the same way.
        sessionProvider.accessId()?.takeIf { it.isNotBlank() }?.let { accessId ->
            params[PARAM_ACCESS_ID] = accessId
        }
        sessionProvider.versionFuncSupport()?.let { funcSupport ->
            params[PARAM_FUNC_SUPPORT] = funcSupport.toString()
        }
        // Blank values are removed, so an empty appToken, for example, is left out instead of
        // being sent as an empty parameter.
        return params.filterValues { value -> value.isNotBlank() }
    }

    private fun buildRequestHeaders(
        existing: Map<String, String>,
        isAnonymousRequest: Boolean
    ): MutableMap<String, String> {
        // Works on a copy, so the caller's map is not changed.
        val result = existing.toMutableMap()
        // A non-blank header supplied by the caller wins; missing or blank headers take the
        // default.
        publicHeaders(isAnonymousRequest).forEach { (key, value) ->
            if (result[key].isNullOrBlank()) {
                result[key] = value
            }
        }
        return result
    }

    private fun buildSignature(request: AccountRequest, isAnonymousRequest: Boolean): String? {
        // Anonymous requests use the anonymous secret key; all other requests use the untruncated
        // access token as the key.
        val secretKey = if (isAnonymousRequest) {
            sessionProvider.anonymousSecretKey().orEmpty()
        } else {
            sessionProvider.accessToken().orEmpty()
        }
        // With no key the request goes out unsigned; execute then sends an empty signature header.
        if (secretKey.isBlank()) {
            return null
        }
        // Read from the headers that buildRequestHeaders has already filled, so a blank access id
        // from the provider also leaves the request unsigned.
        val accessId = request.headers[HEADER_ACCESS_ID].orEmpty()
        if (accessId.isBlank()) {
            return null
        }
        val signatureParams = linkedMapOf<String, String>()
        // GET signs its non-blank query parameters, including the merged common parameters. Other
        // methods sign only a SHA-256 hash of the body under the payload key, so their query
        // parameters are not part of the signature.
        if (request.method == HttpMethod.GET) {
            request.queryParams
                .filter { (_, value) -> value.isNotBlank() }
                .forEach { (name, value) ->
                    signatureParams[name] = value
                }
        } else {
            buildPayloadHash(request)?.let { signatureParams[PARAM_PAYLOAD] = it }
        }
        // The host is included only when request.host() returns a non-blank value.
        request.host()?.takeIf { it.isNotBlank() }?.let { signatureParams[PARAM_HOST] = it }
        signatureParams[HEADER_ACCESS_ID] = accessId
        request.headers[HEADER_NONCE]?.takeIf { it.isNotBlank() }?.let { signatureParams[HEADER_NONCE] = it }
        request.headers[HEADER_TIMESTAMP]?.takeIf { it.isNotBlank() }?.let { signatureParams[HEADER_TIMESTAMP] = it }
        // Only anonymous requests also sign the app id and app version headers.
        if (isAnonymousRequest) {
            request.headers[HEADER_APP_ID]?.takeIf { it.isNotBlank() }?.let { signatureParams[HEADER_APP_ID] = it }
            request.headers[HEADER_APP_VERSION]?.takeIf { it.isNotBlank() }?.let { signatureParams[HEADER_APP_VERSION] = it }
        }
        if (signatureParams.isEmpty()) {
            return null
        }
        // Entries are sorted lexicographically by key and joined as key:value lines. For example,
        // host a.com and access id 42 give "host:a.com\nx-iotvideo-accessid:42".
        val signMessage = signatureParams.entries
            .sortedBy { entry -> entry.key }
            .joinToString(separator = "\n") { entry -> "${entry.key}:${entry.value}" }
        logger.debug(TAG, "[${request.requestUuid}]:buildSignature content:\n${formatKeyValueBlock(signatureParams.toSortedMap())}")
        // Anonymous requests are signed locally with HMAC-SHA1 in Base64; all other requests are
        // signed by sessionProvider.sign, and a null result there leaves the request unsigned.
        if (isAnonymousRequest) {
            return SignatureCodec.hmacSha1Base64(signMessage, secretKey)
        }

        val signature = sessionProvider.sign(signMessage, secretKey) ?: return null
        logger.debug(TAG, "[${request.requestUuid}]:buildSignature rawSignature:$signature")
        // Signatures with a leading underscore or spaces must be form-url-encoded before use in a header
        return if (signature.startsWith("_") || signature.contains(' ')) {
            SignatureCodec.formUrlEncode(signature)
        } else {
            signature
        }
    }

    private fun buildPayloadHash(request: AccountRequest): String? {
        // bodyBytes take precedence over body and are decoded as UTF-8. A blank body adds no
        // payload entry.
        val content = request.bodyBytes?.decodeToString() ?: request.body
        return if (content.isNullOrBlank()) {
            null
        } else {
            SignatureCodec.sha256Hex(content)
        }
    }

    // Values are converted key by key so that numeric parameters can be written to the body as
    // JSON numbers.
    private fun buildBodyCommonParams(commonParams: Map<String, String>): Map<String, Any> {
        return commonParams.mapValues { (key, value) -> convertBodyCommonParamValue(key, value) }
    }

    private fun convertBodyCommonParamValue(key: String, value: String): Any {
        // apiVersion "3" becomes the number 3, while a value that does not parse, such as an
        // accessId of "abc", stays a string.
        return if (key in BODY_NUMERIC_PARAM_KEYS) {
            value.toLongOrNull() ?: value
        } else {
            value
        }
    }

    // A body that is blank, or that does not parse as a JSON object, is treated as an empty
    // object, so the result then holds only the common parameters.
    private fun mergeBody(body: String?, commonParams: Map<String, Any>): String {
        val base = if (body.isNullOrBlank()) {
            JsonObject(emptyMap())
        } else {
            runCatching { json.parseToJsonElement(body).jsonObject }
                .getOrElse { JsonObject(emptyMap()) }
        }
        val merged = buildJsonObject {
            base.forEach { (key, value) -> put(key, value) }
            // Any key already present in the body wins, even if its value is null or empty; this
            // differs from mergeQuery, which overwrites blank values.
            commonParams.forEach { (key, value) ->
                if (!base.containsKey(key)) {
                    putEncodedValue(key, value)
                }
            }
        }
        return json.encodeToString(JsonObject.serializer(), merged)
    }

    // Numbers and booleans are written as JSON primitives of that type, and every other value is
    // written as its string form.
    private fun JsonObjectBuilder.putEncodedValue(key: String, value: Any) {
        when (value) {
            is Number -> put(key, JsonPrimitive(value))
            is Boolean -> put(key, JsonPrimitive(value))
            else -> put(key, JsonPrimitive(value.toString()))
        }
    }

    private fun mergeRequestCommonParams(request: AccountRequest, commonParams: Map<String, String>): AccountRequest {
        return when (request.method) {
            HttpMethod.GET -> request.copy(queryParams = mergeQuery(request.queryParams, commonParams))
            else -> mergeNonGetRequest(request, commonParams)
        }
    }

    private fun mergeNonGetRequest(request: AccountRequest, commonParams: Map<String, String>): AccountRequest {
        // Common parameters go into the query when body merging is turned off or the body is given
        // as raw bytes, because bytes cannot be merged into a JSON object.
        if (!request.mergeCommonParamsToBody || request.bodyBytes != null) {
            return request.copy(queryParams = mergeQuery(request.queryParams, commonParams))
        }
        val bodyCommonParams = buildBodyCommonParams(commonParams)
        return request.copy(body = mergeBody(request.body, bodyCommonParams))
    }

    // Fills only keys that are missing or blank in source and never writes a blank value.
    private fun mergeQuery(source: Map<String, String>, commonParams: Map<String, String>): Map<String, String> {
        val merged = source.toMutableMap()
        commonParams.forEach { (key, value) ->
            if (value.isNotBlank() && merged[key].isNullOrBlank()) {
                merged[key] = value
            }
        }
        return merged
    }

    private fun publicHeaders(isAnonymousRequest: Boolean): Map<String, String> {
        // The nonce is a fresh random value on each call, and the timestamp is in whole epoch
        // seconds.
        val headers = linkedMapOf(
            HEADER_ACCESS_ID to (if (isAnonymousRequest) {
                sessionProvider.anonymousAccessId()
            } else {
                sessionProvider.accessId()
            }.orEmpty()),
            HEADER_NONCE to abs(Random.nextInt()).toString(),
            HEADER_TIMESTAMP to (Clock.System.now().toEpochMilliseconds() / 1000).toString(),
            HEADER_AREA to commonParams.area,
            HEADER_APP_VERSION to commonParams.appVersion
        )
        // App id and unique id are added only when non-blank; the filter below also drops a blank
        // access id, area or app version.
        if (commonParams.appId.isNotBlank()) {
            headers[HEADER_APP_ID] = commonParams.appId
        }
        if (commonParams.uniqueId.isNotBlank()) {
            headers[HEADER_UNIQUE_ID] = commonParams.uniqueId
        }
        return headers.filterValues { value -> value.isNotBlank() }
    }

    private fun logRequestDetails(
        request: AccountRequest,
        commonParams: Map<String, String>,
        signature: String?
    ) {
        logger.debug(TAG, "[${request.requestUuid}]:final signature:$signature")
        logger.debug(TAG, "[${request.requestUuid}]:header params:{\n${formatKeyValueBlock(request.headers)}\n}")
        logger.debug(TAG, "[${request.requestUuid}]:common params:{\n${formatKeyValueBlock(commonParams)}\n}")
        logger.debug(TAG, "[${request.requestUuid}]:body params:${maskBody(request.body)}")
        logger.debug(TAG, "[${request.requestUuid}]:query params:{\n${formatKeyValueBlock(request.queryParams)}\n}")
    }

    // Masks the token only in the logged text. If the body is not a JSON object or has no
    // accessToken key, it is returned unchanged, and the request body itself is never modified.
    private fun maskBody(body: String?): String? {
        val obj = body?.let { runCatching { json.parseToJsonElement(it).jsonObject }.getOrNull() } ?: return body
        if (!obj.containsKey(PARAM_ACCESS_TOKEN)) return body
        return json.encodeToString(JsonObject.serializer(), JsonObject(obj + (PARAM_ACCESS_TOKEN to JsonPrimitive("***"))))
    }

    // Writes one key:value line per entry, in the map's own iteration order.
    private fun formatKeyValueBlock(values: Map<String, String>): String {
        return values.entries.joinToString(separator = "\n") { (key, value) ->
            // The access token is never written to the log in clear text
            if (key == PARAM_ACCESS_TOKEN) "$key:***" else "$key:$value"
        }
    }

    companion object {
        private const val TAG = "BaseParamsClient"

        const val CHANNEL_CHINA = "china"
        const val CHANNEL_GOOGLE = "googleplay"
        const val DEFAULT_LANGUAGE = "zh"

        const val PARAM_LANGUAGE = "language"
        const val PARAM_TERMINAL_OS = "terminalOS"
        const val PARAM_ACCESS_TOKEN = "accessToken"
        const val PARAM_PACKAGE_NAME = "pkgName"
        const val PARAM_APP_VERSION = "appVersion"
        const val PARAM_APP_NAME = "appName"
        const val PARAM_APP_ID = "appId"
        const val PARAM_APP_TOKEN = "appToken"
        const val PARAM_API_VERSION = "apiVersion"
        const val PARAM_PLATFORM = "platform"
        const val PARAM_REGION = "region"
        const val PARAM_REG_REGION = "regRegion"
        const val PARAM_CHANNEL = "channel"
        const val PARAM_UNIQUE_ID = "uniqueId"
        const val PARAM_FUNC_SUPPORT = "funcSupport"
        const val PARAM_ACCESS_ID = "accessId"
        const val PARAM_PAYLOAD = "payload"
        const val PARAM_HOST = "host"

        /**
         * These header names are also used as keys inside the signed message, so renaming one
         * changes every signature.
         */
        const val HEADER_ACCESS_ID = "x-iotvideo-accessid"
        const val HEADER_APP_ID = "x-iotvideo-appid"
        const val HEADER_APP_VERSION = "x-iotvideo-appver"
        const val HEADER_AREA = "x-iotvideo-area"
        const val HEADER_NONCE = "x-iotvideo-nonce"
        const val HEADER_SIGNATURE = "x-iotvideo-signature"
        const val HEADER_TIMESTAMP = "x-iotvideo-timestamp"
        const val HEADER_UNIQUE_ID = "x-iotvideo-uniqueid"

        /**
         * Keys whose body values are written as JSON numbers whenever they parse as a Long.
         */
        private val BODY_NUMERIC_PARAM_KEYS = setOf(
            PARAM_TERMINAL_OS,
            PARAM_PLATFORM,
            PARAM_API_VERSION,
            PARAM_FUNC_SUPPORT,
            PARAM_ACCESS_ID
        )
    }
}
