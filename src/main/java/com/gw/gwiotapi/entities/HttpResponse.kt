/*
 * Generic envelope for a response: code, message, request id, nullable data.
 */
package com.gw.gwiotapi.entities

import kotlinx.serialization.Serializable

@Serializable
data class HttpResponse<T>(val code: Int, val data: T?, val msg: String, val requestId: String)
