/*
 * Turns a URL's query string into a key-to-value map, using the first value for a repeated key and
 * skipping keys that have no value.
 */
package com.gw.gwiotapi.utils

import android.net.Uri

internal fun parseUrlQueryParams(url: String): Map<String, String> {
    return try {
        val uri = Uri.parse(url)
        val queryParams = mutableMapOf<String, String>()

        uri.queryParameterNames?.forEach { key ->
            uri.getQueryParameter(key)?.let { value ->
                queryParams[key] = value
            }
        }

        queryParams
    } catch (e: Exception) {
        emptyMap()
    }
}
