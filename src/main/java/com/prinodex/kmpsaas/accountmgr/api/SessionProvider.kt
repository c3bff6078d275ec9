/*
 * Declares access-id, token, anonymous-key, signing and version lookups. Each method defaults to
 * null, so implementers override only what they supply.
 */
package com.prinodex.kmpsaas.accountmgr.api

interface SessionProvider {
    fun accessId(): String? = null

    fun accessToken(): String? = null

    fun anonymousAccessId(): String? = null

    fun anonymousSecretKey(): String? = null

    fun sign(content: String, token: String): String? = null

    fun versionFuncSupport(): Long? = null
}
