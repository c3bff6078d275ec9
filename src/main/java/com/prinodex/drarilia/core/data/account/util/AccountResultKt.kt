/*
 * Reads account API results: pulls a string field out of a success's nested JSON, giving an empty
 * string when absent, and renders any result as one log line.
 */
package com.prinodex.drarilia.core.data.account.util

import com.prinodex.kmpsaas.accountmgr.api.ApiResult
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

fun ApiResult.Success.findValue(key: String): String = json?.findValue(key).orEmpty()

/**
 * Depth first: a primitive under the key wins, else each child object is searched in turn; arrays
 * are not entered.
 */
private fun JsonElement.findValue(key: String): String? = when (this) {
    is JsonObject -> (this[key] as? JsonPrimitive)?.content
        ?: values.firstNotNullOfOrNull { it.findValue(key) }
    else -> null
}

fun ApiResult.describe(): String = when (this) {
    is ApiResult.Success -> "success code=$code message=$message"
    is ApiResult.Failure -> "failure code=$code message=$message"
}
