package com.prinodex.kmpsaas.accountmgr.core.factory

import com.prinodex.kmpbase.network.HttpMethod
import com.prinodex.kmpsaas.accountmgr.platform.network.AccountRequest
import com.prinodex.kmpsaas.accountmgr.util.RequestUUID

/**
 * Request factory interface.
 *
 * Builds backend requests with common parameters.
 */
interface RequestFactory {
    /**
     * Creates a request instance.
     *
     * @param path            Operation path.
     * @param method          HTTP method.
     * @param anonymous       Whether to add the `x-iotvideo-anonymous` header.
     * @param headers         Extra headers.
     * @param queryParams     Query parameters.
     * @param bodyParams      Body parameters (encoded as JSON for POST).
     * @param rawBody         Raw body, used as-is when given.
     * @param requestUuid     Request UUID; an invalid one is replaced by a fresh id.
     */
    fun create(
        path: String,
        method: HttpMethod = HttpMethod.POST,
        anonymous: Boolean = false,
        headers: Map<String, String> = emptyMap(),
        queryParams: Map<String, String> = emptyMap(),
        bodyParams: Map<String, Any?> = emptyMap(),
        rawBody: String? = null,
        requestUuid: RequestUUID = RequestUUID(-1L),
    ): AccountRequest

    /** The base URL this factory targets. */
    val baseUrl: String
}
