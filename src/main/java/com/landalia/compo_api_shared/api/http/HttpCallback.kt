/*
 * HTTP request events: start, a Gson JsonObject on success, or a Throwable.
 */
package com.landalia.compo_api_shared.api.http

import com.google.gson.JsonObject

interface HttpCallback {
    fun onStart()
    fun onSuccess(result: JsonObject)
    fun onFail(t: Throwable)
}
