/*
 * Helpers for flows of JSON responses: an empty flow, a flow emitting a single HttpAction.Fail,
 * and a mapping step that turns a non-zero "code" field into an exception.
 */
package com.fenrevo.iotvideo.http.interceptor.flow

import com.google.gson.JsonObject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

object BusinessMapFlow {
    @JvmStatic
    fun emptyFlow(): Flow<HttpAction<JsonObject>> {
        return flowOf()
    }
    @JvmStatic
    fun failFlow(e: Exception): Flow<HttpAction<JsonObject>> {
        return flowOf(HttpAction.Fail(e))
    }
    // Fails the flow when the response carries a non-zero "code".
    @JvmStatic
    fun withBusiness(original: Flow<JsonObject>): Flow<JsonObject> {
        return original.map { value: JsonObject ->
            val code = value.get("code")
            // A response without "code" passes through unchanged.
            if (code != null) {
                if (code.getAsInt() != 0) {
                    // The whole JSON text becomes the message, so {"code":5} ends the flow with
                    // that text as its error.
                    throw Throwable(value.toString())
                }
            }
            value
        }
    }
    @JvmStatic
    fun withActionBusiness(original: Flow<HttpAction<JsonObject>>): Flow<HttpAction<JsonObject>> {
        return original
    }
}
