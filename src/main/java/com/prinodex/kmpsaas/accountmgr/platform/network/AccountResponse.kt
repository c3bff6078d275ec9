/*
 * Holds one response with status, text body and single-valued headers.
 */
package com.prinodex.kmpsaas.accountmgr.platform.network

data class AccountResponse(
    val statusCode: Int,
    val body: String,
    val headers: Map<String, String> = emptyMap(),
)
