/*
 * Models a call outcome as one of two variants. Success carries the raw body plus an optional
 * parsed JsonObject, code and message. Failure carries a required message and an optional code,
 * body and cause. Success's typed accessors read one top-level key and give null when json is
 * absent, the key is missing or the value won't convert.
 */
package com.prinodex.kmpsaas.accountmgr.api

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

sealed class ApiResult {
    data class Success(
        val body: String,
        val json: JsonObject? = null,
        val code: Int? = null,
        val message: String? = null,
    ) : ApiResult() {
        fun containsKey(key: String): Boolean = json != null && json.containsKey(key)

        fun requireJson(): JsonObject = json ?: throw IllegalArgumentException("Response json is null.")

        /**
         * Unlike jsonString, an object or array value here throws, since jsonPrimitive rejects
         * non-primitive elements.
         */
        fun jsonBoolean(key: String): Boolean? = json?.get(key)?.jsonPrimitive?.booleanOrNull

        fun jsonDouble(key: String): Double? = json?.get(key)?.jsonPrimitive?.doubleOrNull

        /**
         * Whole numbers outside Int range give null; for example 3000000000 is null here but
         * jsonLong returns it.
         */
        fun jsonInt(key: String): Int? = json?.get(key)?.jsonPrimitive?.intOrNull

        fun jsonLong(key: String): Long? = json?.get(key)?.jsonPrimitive?.longOrNull

        // Non-primitive elements yield null instead of throwing.
        fun jsonString(key: String): String? = json?.get(key)?.runCatching { jsonPrimitive.content }?.getOrNull()
    }

    data class Failure(
        val code: Int? = null,
        val message: String,
        val body: String? = null,
        val throwable: Throwable? = null,
    ) : ApiResult()
}
