/*
 * Abstracts sending an AccountRequest; createNetworkClient returns a CoreNetworkClient.
 */
package com.prinodex.kmpsaas.accountmgr.platform.network

interface Client {
    suspend fun execute(request: AccountRequest): AccountResponse
}
